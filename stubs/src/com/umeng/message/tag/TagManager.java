// Stand-in for the Umeng push SDK (service, not rebuilt): list() does nothing and never calls back.
package com.umeng.message.tag;

import java.util.List;

public class TagManager {
    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public void list(TagListCallBack callBack) {
    }
}
