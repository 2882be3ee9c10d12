// Stand-in for FML's IModBusEvent (host program, not served here): marker of events posted on a mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
