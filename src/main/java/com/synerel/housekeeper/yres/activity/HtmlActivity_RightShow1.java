/*
 * Same web screen under a second activity class, which the tests tell apart by class name.
 */
package com.synerel.housekeeper.yres.activity;

public class HtmlActivity_RightShow1 extends HtmlActivity_RightShow {
}
