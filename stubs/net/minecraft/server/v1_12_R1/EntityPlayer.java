// Stand-in for the server internals (not the real server): a player's handle, leading to its network channel.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {
    public PlayerConnection playerConnection = new PlayerConnection();
}
