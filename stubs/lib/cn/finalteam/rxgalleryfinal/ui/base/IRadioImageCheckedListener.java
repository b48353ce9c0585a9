// Stand-in for RxGalleryFinal's IRadioImageCheckedListener: told the cropped image file, and
// asked whether the picker closes afterwards.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {

    /** t is the cropped image File (its toString() is the path). */
    void cropAfter(Object t);

    boolean isActivityFinish();
}
