/* Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: handed to the initialization listener. */
package com.applovin.sdk;

/**
 * The configuration an initialized SDK runs with.
 */
public class AppLovinSdkConfiguration {
}
