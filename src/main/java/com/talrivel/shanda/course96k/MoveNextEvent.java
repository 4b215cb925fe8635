/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.talrivel.shanda.course96k;

public class MoveNextEvent {

}
