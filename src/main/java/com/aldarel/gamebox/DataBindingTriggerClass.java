/*
 * An empty class with no members, fields or behaviour.
 */
package com.aldarel.gamebox;

public class DataBindingTriggerClass {

}
