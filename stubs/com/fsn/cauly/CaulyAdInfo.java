// Stand-in for Cauly SDK (com.fsn.cauly.CaulyAdInfo): what CaulyAdInfoBuilder built.
package com.fsn.cauly;

public class CaulyAdInfo {
    final String appCode;
    final int width;
    final int height;

    CaulyAdInfo(String appCode, int width, int height) {
        this.appCode = appCode;
        this.width = width;
        this.height = height;
    }
}
