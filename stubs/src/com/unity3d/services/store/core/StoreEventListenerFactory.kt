// Stand-in for the Unity Ads SDK's store event listener factory.
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

class StoreEventListenerFactory(storeWebViewEventSender: StoreWebViewEventSender)
