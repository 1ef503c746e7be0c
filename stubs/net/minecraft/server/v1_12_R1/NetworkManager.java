// Stand-in for the server internals (not the real server): a player's netty channel, whose pipeline ends in "packet_handler".
package net.minecraft.server.v1_12_R1;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
    public Channel channel;

    public NetworkManager() {
        EmbeddedChannel embedded = new EmbeddedChannel();
        embedded.pipeline().addLast("packet_handler", new ChannelDuplexHandler());
        channel = embedded;
    }

    // Stand-in helper: a packet from the client passes through the pipeline (the plug-in may have added handlers).
    public void receive(Object packet) {
        EmbeddedChannel embedded = (EmbeddedChannel) channel;
        embedded.writeInbound(packet);
        embedded.inboundMessages().clear();
    }
}
