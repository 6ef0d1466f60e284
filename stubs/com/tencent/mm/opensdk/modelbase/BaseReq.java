// Stand-in for WeChat OpenSDK BaseReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
