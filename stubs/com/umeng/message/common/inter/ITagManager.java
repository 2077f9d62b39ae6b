// Stand-in for Umeng push (the only served version, 6.0.1, lacks the API the app calls): the result of a tag change.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
