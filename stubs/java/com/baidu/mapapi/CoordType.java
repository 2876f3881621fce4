// Plain stand-in for the Baidu map SDK (not served; no map service is rebuilt).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
