// Stand-in for the Unity Ads SDK's webview bridge event sender.
package com.unity3d.services.core.webview.bridge

interface IEventSender
