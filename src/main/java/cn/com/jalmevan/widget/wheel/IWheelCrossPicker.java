/*
 * Declares a single method for setting a picker's orientation.
 */
package cn.com.jalmevan.widget.wheel;

interface IWheelCrossPicker {

    void setOrientation(int orientation);

}
