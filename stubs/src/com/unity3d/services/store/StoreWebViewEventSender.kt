// Stand-in for the Unity Ads SDK's store event sender (com.unity3d.services.store).
package com.unity3d.services.store

import com.unity3d.services.core.webview.bridge.IEventSender

class StoreWebViewEventSender(eventSender: IEventSender)
