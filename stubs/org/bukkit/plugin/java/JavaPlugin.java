// Stand-in for the Bukkit server API (not the real server): the base of the plug-in's main class; the stand-in server sets it up before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;

/**
 * Acts as the plug-in base class: init, called once before onEnable, sets the name, the data
 * folder and a logger that prints each record through StandInServer. addCommand stores commands
 * under lower-cased names, which getCommand then looks up.
 */
public abstract class JavaPlugin implements CommandExecutor {
    private String name;
    private File dataFolder;
    private Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    // Stand-in helper: called once by StandInServer.start, before onEnable.
    public final void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                String level = record.getLevel().intValue() >= Level.WARNING.intValue()
                        ? record.getLevel().getName() + ": " : "";
                String line = "[" + JavaPlugin.this.name + "] " + level + formatter.formatMessage(record);
                if (record.getThrown() != null) {
                    StandInServer.printError(line, record.getThrown());
                } else {
                    StandInServer.print(line);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    // Stand-in helper: the server adds the commands plugin.yml declares.
    public final PluginCommand addCommand(String commandName, String permission, String usage) {
        PluginCommand command = new PluginCommand(permission, usage, this);
        commands.put(commandName.toLowerCase(Locale.ROOT), command);
        return command;
    }

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String commandName) {
        return commands.get(commandName.toLowerCase(Locale.ROOT));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
