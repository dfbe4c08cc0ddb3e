/*
 * Empty marker type that carries no data; its class alone identifies the event.
 */
package com.drasarix.solomusicplayerpro.event;

public class QueueReloadEvent {

}
