/* Stand-in for the Xiaomi game center SDK: the pay callback. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int resultCode);
}
