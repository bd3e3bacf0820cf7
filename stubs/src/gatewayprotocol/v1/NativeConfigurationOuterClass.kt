// Stand-in for the Unity Ads gateway protocol's generated NativeConfiguration message.
package gatewayprotocol.v1

class NativeConfigurationOuterClass {
    class NativeConfiguration
}
