// Stand-in for AdPie SDK (com.gomfactory.adpie.sdk.videoads.FinishState): how a rewarded video ended.
package com.gomfactory.adpie.sdk.videoads;

public enum FinishState { ERROR, SKIPPED, COMPLETED }
