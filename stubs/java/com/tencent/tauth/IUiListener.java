// Stand-in for the QQ sign-in SDK (no registry serves it): hears the outcome of a QQ call (here always an error or a cancel).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
