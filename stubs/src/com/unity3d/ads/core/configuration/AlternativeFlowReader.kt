// Stand-in for the Unity Ads SDK's configuration readers (com.unity3d.ads.core.configuration).
package com.unity3d.ads.core.configuration

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

class AlternativeFlowReader(configurationReader: ConfigurationReader, sessionRepository: SessionRepository)

interface GameServerIdReader
