/* Stand-in for the channel SDK's InitData (sign-in and billing service, not rebuilt): what a successful init gives. */
package cn.ewan.supersdk.openapi;

public class InitData {
}
