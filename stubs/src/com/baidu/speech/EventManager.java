// Stand-in for the Baidu speech SDK (device service, not rebuilt): only used as a field type by the app.
package com.baidu.speech;

public interface EventManager {
}
