// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.inter;

import java.util.List;

/** Picker lifecycle: onStart, then onSuccess, onCancel or onError, then onFinish. */
public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
