import io.netty.channel.Channel;

import org.bukkit.entity.Player;

/**
 * For servers without the handler class: finds the player's channel by walking the handle's fields by type.
 */
public class LegacyInjector extends ChannelInjector {

    public LegacyInjector(SkyProtect plugin) {
        super(plugin);
    }

    @Override
    protected Channel getChannel(Player player) {
        PlayerData data = new PlayerData(plugin, player);
        Object networkManager = data.getNetworkManager();
        return new ClassAccessor(networkManager.getClass()).getFieldOfType(Channel.class).getValue(networkManager);
    }
}
