// Stand-in for the server internals (not the real server): a player's connection, holding its network manager.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
    public NetworkManager networkManager = new NetworkManager();
}
