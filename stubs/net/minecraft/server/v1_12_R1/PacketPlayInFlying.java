// Stand-in for the server internals (not the real server): the client's flying packet; this one carries no movement.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInFlying {
}
