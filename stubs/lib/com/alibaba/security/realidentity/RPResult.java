// Stand-in for Alibaba Cloud real-person verification's RPResult: the outcomes the app checks.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
