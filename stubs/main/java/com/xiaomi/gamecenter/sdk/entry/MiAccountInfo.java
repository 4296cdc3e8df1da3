/* Stand-in for the Xiaomi game center SDK: the signed-in account. */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * This stub holds nothing, while the SDK's account info carries the user's id and session.
 */
public class MiAccountInfo {
}
