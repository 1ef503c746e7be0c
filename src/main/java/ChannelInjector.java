/*
 * Attaches a PacketHandler to a player's Netty channel pipeline and detaches it again. getChannel
 * finds the channel by reading the Channel-typed field of the player's network manager. addChannel
 * and removeChannel look up the channel on the calling thread, then hand the pipeline edit to
 * addExecutor or removeExecutor.
 */
import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

import org.bukkit.entity.Player;

public class ChannelInjector extends Injector {
    private static final String lookupName = "".intern();
    public ChannelInjector(SkyProtect plugin) {
        super(plugin);
    }

    @Override
    public void addChannel(Player player) {
        Channel channel = getChannel(player);
        addExecutor.execute(() -> {
            // The channel is looked up before the task runs, so a null result only skips the
            // pipeline edit.
            if (channel == null) return;

            ChannelPipeline pipeline = channel.pipeline();

            // Removing any handler already under this name keeps a second add from failing with
            // Netty's duplicate-name error, so at most one handler stays.
            if (pipeline.get(handlerName) != null) {
                pipeline.remove(handlerName);
            }

            pipeline.addBefore(baseName, handlerName, new PacketHandler(plugin, player, this));
        });
    }

    @Override
    public void removeChannel(Player player) {
        Channel channel = getChannel(player);
        removeExecutor.execute(() -> {
            if (channel == null) return;
            if (channel.pipeline().get(handlerName) != null) {
                channel.pipeline().remove(handlerName);
            }
        });
    }

    protected Channel getChannel(Player player) {
        PlayerData playerData = new PlayerData(plugin, player);
        Object networkManager = playerData.getNetworkManager();
        ClassAccessor access = ClassLookup.find(lookupName);
        FieldAccessor channelGetter = access.getFieldOfType(Channel.class);
        return channelGetter.getValue(networkManager);
    }
}
