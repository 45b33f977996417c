// Stand-in for Android-PickerView's wheel (no registry serves it): an item that gives the picker its own text instead of toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
