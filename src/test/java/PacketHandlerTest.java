/*
 * Runs a PacketHandler alone in a netty EmbeddedChannel. Inbound packets must come out unchanged
 * and in order, and an outbound write must pass through. Only the flying packet raises the move
 * count, by exactly one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.server.v1_12_R1.PacketPlayInFlying;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The packet handler passes every packet on and counts the flying packets without movement.
 */
public class PacketHandlerTest extends PluginTestBase {

    @Test
    public void flyingPacketsWithoutMovementCountAsMoves() {
        Player player = ready("Steve");
        MoveData move = plugin.getDataManager().getData(player).getMoveData();
        // Counted from this value, so any moves that ready already made do not matter.
        int before = move.getMoveCount();
        EmbeddedChannel channel = new EmbeddedChannel(new PacketHandler(plugin, player, new LegacyInjector(plugin)));

        PacketPlayInFlying flying = new PacketPlayInFlying();
        // A plain string is a packet of another class, which passes on but is not counted.
        Object other = "chat packet";
        channel.writeInbound(flying, other);
        channel.writeOutbound("outbound packet");

        assertSame(flying, channel.readInbound());
        assertSame(other, channel.readInbound());
        assertEquals("outbound packet", channel.readOutbound());
        assertEquals(before + 1, move.getMoveCount());
    }
}
