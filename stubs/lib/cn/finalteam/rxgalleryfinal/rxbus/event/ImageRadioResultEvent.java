// Stand-in for RxGalleryFinal's ImageRadioResultEvent: the event that an image was chosen (the app's
// subscribers take the file from the crop callback instead).
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {
}
