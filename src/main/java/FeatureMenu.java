/*
 * Builds a 5-by-9 menu page with one clickable icon per check named by a ConfigValue, and records
 * which icons are clicked. setup places fixed glass panes and a bottom button, and update redraws
 * the check icons from each check's isEnabled value and ServerConfig.flag. A left click appends a
 * table string to the shared enabledChecks list and opens ProtectionMenuPage.menu. A right click
 * appends one to disabledChecks and opens ChecksMenu.menu. The bottom button opens
 * ResetAction.menu and empties both lists. Every visible text comes from decodeString, which
 * lazily turns an entry of the table filled by the static initializer into a cached String.
 */
import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

/**
 * Implements MenuPage through setup and update. The static initializer attaches a single instance
 * of this class to the static menu, so the page object and the two static lists are shared by
 * everyone who opens it.
 */
public class FeatureMenu implements MenuPage {
    /**
     * Built once in the static initializer with this page, ResetAction.menu as parent, and a size
     * of 5 by 9.
     */
    public static final Menu menu;
    /**
     * Gets one table string per left click on a check icon. It is static, so clicks from every
     * player land in the same list. Repeated clicks on the same icon add the same entry again,
     * because nothing here tests for an existing one.
     */
    static ArrayList<String> enabledChecks;
    /**
     * Right-click counterpart of enabledChecks, with the same sharing and duplicate behaviour. It
     * is emptied together with it by the bottom button in setup.
     */
    static ArrayList<String> disabledChecks;
    /**
     * Raw table entries filled by the static initializer. decodeString picks an entry with (id ^
     * 0x1255) & 0xFFFF and reads that entry's first char to choose its key base, so every entry
     * must hold at least one char.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings, with the same 93 slots. A null slot means the entry
     * has not been decoded yet. Once a slot is filled it is returned as is, whatever seed a later
     * call passes.
     */
    private static final String[] decodedStrings;

    /**
     * Places the items that do not depend on configuration: four panes with damage value 14 at
     * slots (3,4) to (3,7), a fill with a plain pane, and the bottom button at (4,4).
     */
    @Override
    public void setup(Player player, MenuInventory menuInventory) {
        // Slot (3,4) takes its name from entry 4679. The three panes after it share entry 4617, so
        // that entry is decoded on the first call and served from the cache for the next two.
        menuInventory.setItem(3, 4, ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte)14).withDisplayName(decodeString(4679, 27683)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build()));
        menuInventory.setItem(3, 5, ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte)14).withDisplayName(decodeString(4617, 31558)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build()));
        menuInventory.setItem(3, 6, ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte)14).withDisplayName(decodeString(4617, 31558)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build()));
        menuInventory.setItem(3, 7, ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte)14).withDisplayName(decodeString(4617, 31558)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build()));
        // Called after the four panes are placed and before the bottom button. Its pane is built
        // without an amount or damage value, unlike the four above.
        menuInventory.fill(ItemFactory.display(new ItemBuilder(Material.STAINED_GLASS_PANE).withDisplayName(decodeString(4732, 4861)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build()));
        // The button's material is looked up by a decoded name through MaterialLookup.byName. Its
        // handler does not test the click type, so left, right and any other click all take the
        // same path.
        menuInventory.setItem(4, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4730, 2050))).withDisplayName(decodeString(4680, -14424)).withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
            // player is the argument captured from setup, so the parent menu opens for the viewer
            // whose page built this button.
            ResetAction.menu.open(player);
            // Both lists are static, so clearing here drops the entries recorded from every
            // player's clicks, not just this player's.
            enabledChecks.clear();
            disabledChecks.clear();
        }));
    }

    /**
     * Redraws the check icons. Each check gets one slot, filling columns 1 to 7 of row 1, then row
     * 2, then columns 1 to 3 of row 3, in a fixed order from NOFALL to AUTOSNEAK. For each check
     * it picks between two icon designs, depending on that check's isEnabled value and
     * ServerConfig.flag. Every icon is rebuilt on each call, together with a new click handler
     * that captures the current player.
     */
    @Override
    public void update(Player player, MenuInventory menuInventory) {
        // Read once into a local, so every slot drawn in this call sees the same value, and the
        // NOFALL counter below increments at most once per call.
        boolean flag = ServerConfig.flag;
        // NOFALL is the only check whose first design also requires flag to be false. The other
        // checks draw their first design from isEnabled alone and may then overwrite it.
        if (!flag && ConfigValue.CHECK_NOFALL.isEnabled()) {
            // First NOFALL design. Its material, name prefix and three middle lore lines come from
            // entries 4676, 4675, 4620, 4723 and 4626, which no other slot uses. The empty strings
            // pad the lore above and below.
            menuInventory.setItem(1, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4676, 3067))).withDisplayName(decodeString(4675, 4532) + ConfigValue.CHECK_NOFALL_NAME.asString()).withLore("", decodeString(4620, 13343), decodeString(4723, -9396), decodeString(4626, 26642), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                // Left and right are tested in separate ifs rather than an else-if, so the handler
                // runs every branch whose test matches the event.
                if (inventoryClickEvent.isLeftClick()) {
                    // Each slot and each design adds its own table entry, so the list shows which
                    // design of which check was clicked.
                    enabledChecks.add(decodeString(4705, 30204));
                    // player comes from the update call that built this icon, so the menu opens
                    // for the viewer the icon was drawn for.
                    ProtectionMenuPage.menu.open(player);
                }
                // Mirrors the left-click path, but writes to disabledChecks and sends the player
                // to ChecksMenu.menu instead.
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4700, 5938));
                    ChecksMenu.menu.open(player);
                }
            }));
        } else {
            // Reached when flag is set or NOFALL is off. Only the flag case bumps the counter.
            if (flag) {
                // This is the only increment of BaseCheck.flagCount on the page, so each update
                // run with flag true adds exactly one. For example, three redraws with flag set
                // raise it by 3.
                BaseCheck.flagCount++;
            }
            // Second NOFALL design, using entries 4713 and 4614 for material and prefix. Its last
            // lore line, entry 4634, is shared with the icons of every other check.
            menuInventory.setItem(1, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4713, -24921))).withDisplayName(decodeString(4614, -27951) + ConfigValue.CHECK_NOFALL_NAME.asString()).withLore("", decodeString(4716, -26852), decodeString(4718, 24183), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4728, 15216));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4722, -21462));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // From here on, each check uses two shared designs. The first is built from entries 4637,
        // 4629, 4734 and 4625, and the second from 4623, 4635, 4608 and 4711. Only the appended
        // check name and the click entries differ between slots.
        boolean speedFly = ConfigValue.CHECK_SPEED_FLY.isEnabled();
        if (speedFly) {
            // Drawn whenever SPEED_FLY is enabled, even when flag is true. In that case the next
            // block writes slot (1,2) again.
            menuInventory.setItem(1, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_SPEED_FLY_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4636, -7531));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4673, -474));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // With flag true and the check on, both blocks run, and this one wins because it writes
        // slot (1,2) last. With flag false, exactly one of the two blocks runs.
        if (!speedFly || flag) {
            // The handler built here replaces the one from the first design along with the item,
            // so only the second design's entries are recorded when flag is set.
            menuInventory.setItem(1, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_SPEED_FLY_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4632, 3423));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4628, 2389));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // STEP follows the same two-block pattern in slot (1,3). Besides its name, only its click
        // entries (4685 and 4735 for the first design) differ from its neighbours.
        boolean step = ConfigValue.CHECK_STEP.isEnabled();
        if (step) {
            menuInventory.setItem(1, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_STEP_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4685, 10491));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4735, 32421));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Same overwrite rule as SPEED_FLY. With flag true, this replaces the icon drawn just
        // above in slot (1,3).
        if (!step || flag) {
            menuInventory.setItem(1, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_STEP_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4709, -10336));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4726, -9267));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // COMBAT_HACKS sits at (1,4), in the middle of row 1, with the same pair of designs.
        boolean combatHacks = ConfigValue.CHECK_COMBAT_HACKS.isEnabled();
        if (combatHacks) {
            menuInventory.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_COMBAT_HACKS_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4622, -1783));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4630, -23549));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Recording entries 4697 and 4687 here, rather than the first design's 4622 and 4630, is
        // what tells the two designs apart in the lists.
        if (!combatHacks || flag) {
            menuInventory.setItem(1, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_COMBAT_HACKS_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4697, -32737));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4687, -6908));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // FASTLADDER takes slot (1,5). Its enabled state is read once, so both tests below use the
        // same value.
        boolean fastLadder = ConfigValue.CHECK_FASTLADDER.isEnabled();
        if (fastLadder) {
            menuInventory.setItem(1, 5, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_FASTLADDER_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4712, -10060));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4714, 915));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // When FASTLADDER is off and flag is false, the block above was skipped, so this is the
        // only item ever placed in (1,5) during this call.
        if (!fastLadder || flag) {
            menuInventory.setItem(1, 5, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_FASTLADDER_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4677, -2011));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4681, -31694));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // IMPOSSIBLEMOVEMENTS takes slot (1,6).
        boolean impossibleMovements = ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS.isEnabled();
        if (impossibleMovements) {
            menuInventory.setItem(1, 6, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4691, -32570));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4706, -9124));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Worked case: with flag false and IMPOSSIBLEMOVEMENTS on, this test is false and the
        // first design stays. With flag true, it is redrawn here regardless.
        if (!impossibleMovements || flag) {
            menuInventory.setItem(1, 6, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_IMPOSSIBLEMOVEMENTS_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4674, 15449));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4707, 5727));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // INVALIDPITCH takes slot (1,7), the last check column of row 1.
        boolean invalidPitch = ConfigValue.CHECK_INVALIDPITCH.isEnabled();
        if (invalidPitch) {
            menuInventory.setItem(1, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_INVALIDPITCH_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4690, 6334));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4708, 24055));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (1,7). As in every block from SPEED_FLY on, flag forces this design
        // without touching BaseCheck.flagCount.
        if (!invalidPitch || flag) {
            menuInventory.setItem(1, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_INVALIDPITCH_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4715, 28655));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4631, 18032));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // INVWALK starts row 2 at column 1, after row 1 has filled columns 1 to 7.
        boolean invWalk = ConfigValue.CHECK_INVWALK.isEnabled();
        if (invWalk) {
            menuInventory.setItem(2, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_INVWALK_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4610, 7551));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4710, 13014));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,1), with its own entries 4720 and 4615 for left and right clicks.
        if (!invWalk || flag) {
            menuInventory.setItem(2, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_INVWALK_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4720, -22343));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4615, 29458));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // SLIMEJUMP takes slot (2,2).
        boolean slimeJump = ConfigValue.CHECK_SLIMEJUMP.isEnabled();
        if (slimeJump) {
            menuInventory.setItem(2, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_SLIMEJUMP_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4719, 10016));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4609, 10970));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,2). With flag set it replaces the icon placed just above.
        if (!slimeJump || flag) {
            menuInventory.setItem(2, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_SLIMEJUMP_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4703, -19777));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4701, 24421));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // NOWEB takes slot (2,3).
        boolean noWeb = ConfigValue.CHECK_NOWEB.isEnabled();
        if (noWeb) {
            menuInventory.setItem(2, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_NOWEB_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4721, 4891));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4727, -21338));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,3), recording entries 4612 and 4684.
        if (!noWeb || flag) {
            menuInventory.setItem(2, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_NOWEB_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4612, 5848));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4684, 26298));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // GROUND_SPOOF takes slot (2,4), in the middle of row 2.
        boolean groundSpoof = ConfigValue.CHECK_GROUND_SPOOF.isEnabled();
        if (groundSpoof) {
            menuInventory.setItem(2, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_GROUND_SPOOF_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4725, 23696));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4621, 16652));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,4), drawn when the check is off or flag is set.
        if (!groundSpoof || flag) {
            menuInventory.setItem(2, 4, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_GROUND_SPOOF_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4611, 19371));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4613, -8398));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // TIMER takes slot (2,5).
        boolean timer = ConfigValue.CHECK_TIMER.isEnabled();
        if (timer) {
            menuInventory.setItem(2, 5, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_TIMER_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4686, -21636));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4733, -19788));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,5). Its left-click entry, 4672, maps to slot 21 of the table, since
        // 0x1240 ^ 0x1255 is 0x15.
        if (!timer || flag) {
            menuInventory.setItem(2, 5, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_TIMER_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4672, -31995));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4624, 23806));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // INVALID_LOCATION takes slot (2,6).
        boolean invalidLocation = ConfigValue.CHECK_INVALID_LOCATION.isEnabled();
        if (invalidLocation) {
            menuInventory.setItem(2, 6, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_INVALID_LOCATION_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4729, -27130));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4692, -22548));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,6), recording entries 4731 and 4683.
        if (!invalidLocation || flag) {
            menuInventory.setItem(2, 6, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_INVALID_LOCATION_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4731, 13544));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4683, 14658));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // FASTBOW takes slot (2,7), which ends row 2.
        boolean fastBow = ConfigValue.CHECK_FASTBOW.isEnabled();
        if (fastBow) {
            menuInventory.setItem(2, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_FASTBOW_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4702, -32221));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4688, -23461));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (2,7). The same two-block rule applies as in the rows above.
        if (!fastBow || flag) {
            menuInventory.setItem(2, 7, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_FASTBOW_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4696, -4698));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4682, 14980));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // NOSLOWDOWN starts row 3. Columns 4 to 7 of this row hold the panes placed by setup, so
        // only three check slots fit here.
        boolean noSlowdown = ConfigValue.CHECK_NOSLOWDOWN.isEnabled();
        if (noSlowdown) {
            menuInventory.setItem(3, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_NOSLOWDOWN_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4695, 3493));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4704, -6160));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (3,1), recording entries 4689 and 4678.
        if (!noSlowdown || flag) {
            menuInventory.setItem(3, 1, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_NOSLOWDOWN_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4689, 21892));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4678, -27927));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // CRITICALS takes slot (3,2).
        boolean criticals = ConfigValue.CHECK_CRITICALS.isEnabled();
        if (criticals) {
            menuInventory.setItem(3, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_CRITICALS_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4638, -7136));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4693, 20769));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (3,2), drawn when the check is off or flag is set.
        if (!criticals || flag) {
            menuInventory.setItem(3, 2, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_CRITICALS_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4699, 27151));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4698, 16783));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // AUTOSNEAK takes slot (3,3), the last check slot. The next column, (3,4), is the first
        // setup pane, which a further check here would overwrite.
        boolean autoSneak = ConfigValue.CHECK_AUTOSNEAK.isEnabled();
        if (autoSneak) {
            menuInventory.setItem(3, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4637, -23105))).withDisplayName(decodeString(4629, -6680) + ConfigValue.CHECK_AUTOSNEAK_NAME.asString()).withLore("", decodeString(4734, 17955), decodeString(4625, 1302), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4694, -11796));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4639, 13980));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
        // Second design for (3,3), which ends the redraw. Both designs here record entries not
        // used by any other slot.
        if (!autoSneak || flag) {
            menuInventory.setItem(3, 3, ItemFactory.clickable(new ItemBuilder(MaterialLookup.byName(decodeString(4623, -17964))).withDisplayName(decodeString(4635, -3511) + ConfigValue.CHECK_AUTOSNEAK_NAME.asString()).withLore("", decodeString(4608, -8306), decodeString(4711, -19768), decodeString(4634, -11685), "").withItemFlags(new ItemFlag[]{ItemFlag.HIDE_ATTRIBUTES}).build(), inventoryClickEvent -> {
                if (inventoryClickEvent.isLeftClick()) {
                    enabledChecks.add(decodeString(4627, 25109));
                    ProtectionMenuPage.menu.open(player);
                }
                if (inventoryClickEvent.isRightClick()) {
                    disabledChecks.add(decodeString(4724, 29741));
                    ChecksMenu.menu.open(player);
                }
            }));
        }
    }

    // Decrypts the table entry selected by id with a key derived from seed and caches the result.
    private static String decodeString(final int id, final int seed) {
        // Folds the id into a table slot. For example, 4679 is 0x1247, and XOR with 0x1255 gives
        // 0x0012, which is slot 18. 4617 gives 0x5C, which is 92, the last of the 93 slots.
        final int index = (id ^ 0x1255) & 0xFFFF;
        // Only the first request for a slot does the decoding. Later calls go straight to the
        // return and ignore seed.
        if (decodedStrings[index] == null) {
            // toCharArray returns a new array, so the stored encoded entry is left unchanged for
            // the cache logic above.
            final char[] c = encodedStrings[index].toCharArray();
            int base;
            // The low 8 bits of the entry's first char pick one of 256 base values. That char is
            // then decoded too, like every other position.
            switch (c[0] & 0xFF) {
                case 0: base = 59; break;
                case 1: base = 151; break;
                case 2: base = 225; break;
                case 3: base = 211; break;
                case 4: base = 246; break;
                case 5: base = 111; break;
                case 6: base = 201; break;
                case 7: base = 193; break;
                case 8: base = 62; break;
                case 9: base = 70; break;
                case 10: base = 5; break;
                case 11: base = 38; break;
                case 12: base = 93; break;
                case 13: base = 170; break;
                case 14: base = 52; break;
                case 15: base = 213; break;
                case 16: base = 94; break;
                case 17: base = 48; break;
                case 18: base = 231; break;
                case 19: base = 12; break;
                case 20: base = 197; break;
                case 21: base = 141; break;
                case 22: base = 119; break;
                case 23: base = 205; break;
                case 24: base = 135; break;
                case 25: base = 54; break;
                case 26: base = 20; break;
                case 27: base = 162; break;
                case 28: base = 4; break;
                case 29: base = 30; break;
                case 30: base = 76; break;
                case 31: base = 130; break;
                case 32: base = 239; break;
                case 33: base = 208; break;
                case 34: base = 8; break;
                case 35: base = 10; break;
                case 36: base = 109; break;
                case 37: base = 157; break;
                case 38: base = 240; break;
                case 39: base = 88; break;
                case 40: base = 163; break;
                case 41: base = 34; break;
                case 42: base = 148; break;
                case 43: base = 91; break;
                case 44: base = 187; break;
                case 45: base = 89; break;
                case 46: base = 47; break;
                case 47: base = 155; break;
                case 48: base = 72; break;
                case 49: base = 235; break;
                case 50: base = 125; break;
                case 51: base = 97; break;
                case 52: base = 139; break;
                case 53: base = 63; break;
                case 54: base = 176; break;
                case 55: base = 14; break;
                case 56: base = 114; break;
                case 57: base = 15; break;
                case 58: base = 68; break;
                case 59: base = 41; break;
                case 60: base = 186; break;
                case 61: base = 11; break;
                case 62: base = 53; break;
                case 63: base = 165; break;
                case 64: base = 188; break;
                case 65: base = 117; break;
                case 66: base = 166; break;
                case 67: base = 137; break;
                case 68: base = 253; break;
                case 69: base = 122; break;
                case 70: base = 84; break;
                case 71: base = 126; break;
                case 72: base = 243; break;
                case 73: base = 39; break;
                case 74: base = 22; break;
                case 75: base = 189; break;
                case 76: base = 1; break;
                case 77: base = 79; break;
                case 78: base = 80; break;
                case 79: base = 90; break;
                case 80: base = 87; break;
                case 81: base = 147; break;
                case 82: base = 61; break;
                case 83: base = 18; break;
                case 84: base = 86; break;
                case 85: base = 223; break;
                case 86: base = 215; break;
                case 87: base = 221; break;
                case 88: base = 74; break;
                case 89: base = 160; break;
                case 90: base = 128; break;
                case 91: base = 36; break;
                case 92: base = 60; break;
                case 93: base = 95; break;
                case 94: base = 16; break;
                case 95: base = 134; break;
                case 96: base = 167; break;
                case 97: base = 77; break;
                case 98: base = 9; break;
                case 99: base = 46; break;
                case 100: base = 110; break;
                case 101: base = 234; break;
                case 102: base = 2; break;
                case 103: base = 55; break;
                case 104: base = 247; break;
                case 105: base = 100; break;
                case 106: base = 196; break;
                case 107: base = 146; break;
                case 108: base = 50; break;
                case 109: base = 222; break;
                case 110: base = 245; break;
                case 111: base = 244; break;
                case 112: base = 237; break;
                case 113: base = 113; break;
                case 114: base = 171; break;
                case 115: base = 224; break;
                case 116: base = 175; break;
                case 117: base = 92; break;
                case 118: base = 194; break;
                case 119: base = 140; break;
                case 120: base = 124; break;
                case 121: base = 209; break;
                case 122: base = 158; break;
                case 123: base = 204; break;
                case 124: base = 33; break;
                case 125: base = 180; break;
                case 126: base = 212; break;
                case 127: base = 177; break;
                case 128: base = 173; break;
                case 129: base = 44; break;
                case 130: base = 115; break;
                case 131: base = 217; break;
                case 132: base = 179; break;
                case 133: base = 3; break;
                case 134: base = 19; break;
                case 135: base = 142; break;
                case 136: base = 145; break;
                case 137: base = 120; break;
                case 138: base = 228; break;
                case 139: base = 31; break;
                case 140: base = 21; break;
                case 141: base = 103; break;
                case 142: base = 116; break;
                case 143: base = 172; break;
                case 144: base = 138; break;
                case 145: base = 229; break;
                case 146: base = 106; break;
                case 147: base = 198; break;
                case 148: base = 195; break;
                case 149: base = 242; break;
                case 150: base = 42; break;
                case 151: base = 191; break;
                case 152: base = 23; break;
                case 153: base = 136; break;
                case 154: base = 230; break;
                case 155: base = 182; break;
                case 156: base = 156; break;
                case 157: base = 49; break;
                case 158: base = 200; break;
                case 159: base = 51; break;
                case 160: base = 108; break;
                case 161: base = 26; break;
                case 162: base = 66; break;
                case 163: base = 202; break;
                case 164: base = 183; break;
                case 165: base = 45; break;
                case 166: base = 6; break;
                case 167: base = 210; break;
                case 168: base = 184; break;
                case 169: base = 101; break;
                case 170: base = 132; break;
                case 171: base = 192; break;
                case 172: base = 64; break;
                case 173: base = 81; break;
                case 174: base = 67; break;
                case 175: base = 238; break;
                case 176: base = 57; break;
                case 177: base = 78; break;
                case 178: base = 7; break;
                case 179: base = 159; break;
                case 180: base = 150; break;
                case 181: base = 17; break;
                case 182: base = 164; break;
                case 183: base = 236; break;
                case 184: base = 65; break;
                case 185: base = 241; break;
                case 186: base = 214; break;
                case 187: base = 133; break;
                case 188: base = 123; break;
                case 189: base = 107; break;
                case 190: base = 131; break;
                case 191: base = 206; break;
                case 192: base = 169; break;
                case 193: base = 149; break;
                case 194: base = 37; break;
                case 195: base = 207; break;
                case 196: base = 27; break;
                case 197: base = 82; break;
                case 198: base = 96; break;
                case 199: base = 161; break;
                case 200: base = 83; break;
                case 201: base = 168; break;
                case 202: base = 248; break;
                case 203: base = 216; break;
                case 204: base = 28; break;
                case 205: base = 102; break;
                case 206: base = 154; break;
                case 207: base = 255; break;
                case 208: base = 190; break;
                case 209: base = 227; break;
                case 210: base = 218; break;
                case 211: base = 144; break;
                case 212: base = 152; break;
                case 213: base = 118; break;
                case 214: base = 85; break;
                case 215: base = 24; break;
                case 216: base = 32; break;
                case 217: base = 252; break;
                case 218: base = 174; break;
                case 219: base = 71; break;
                case 220: base = 75; break;
                case 221: base = 112; break;
                case 222: base = 153; break;
                case 223: base = 58; break;
                case 224: base = 105; break;
                case 225: base = 0; break;
                case 226: base = 143; break;
                case 227: base = 249; break;
                case 228: base = 251; break;
                case 229: base = 232; break;
                case 230: base = 199; break;
                case 231: base = 220; break;
                case 232: base = 98; break;
                case 233: base = 73; break;
                case 234: base = 69; break;
                case 235: base = 35; break;
                case 236: base = 121; break;
                case 237: base = 129; break;
                case 238: base = 254; break;
                case 239: base = 40; break;
                case 240: base = 226; break;
                case 241: base = 43; break;
                case 242: base = 233; break;
                case 243: base = 25; break;
                case 244: base = 99; break;
                case 245: base = 29; break;
                case 246: base = 250; break;
                case 247: base = 185; break;
                case 248: base = 13; break;
                case 249: base = 181; break;
                case 250: base = 104; break;
                case 251: base = 127; break;
                case 252: base = 219; break;
                case 253: base = 178; break;
                case 254: base = 56; break;
                // Only 255 reaches the default branch, because & 0xFF limits the switch value to
                // 0..255 and the cases cover 0 to 254.
                default: base = 203; break;
            }
            // Low seed byte minus base, wrapped into 0..255. Seed 27683 is 0x6C23, so the low byte
            // is 35. With base 59 that gives -24, and adding 256 yields 232.
            int f = (seed & 0xFF) - base;
            if (f < 0) {
                f += 256;
            }
            // Second key from the seed's high byte. The value is masked to 16 bits first, so
            // negative seeds still give 0..255. For example, -14424 masks to 0xC7A8, giving 199
            // here and 168 for the low byte above.
            int g = ((seed & 0xFFFF) >>> 8) - base;
            if (g < 0) {
                g += 256;
            }
            // Even positions use key f and odd positions use key g, so the two seed bytes drive
            // two interleaved streams.
            for (int i = 0; i < c.length; ++i) {
                if (i % 2 == 0) {
                    // f stays in 0..255, so only the low 8 bits of the char change.
                    c[i] = (char) (c[i] ^ f);
                    // The key rotates its 8 bits right by 3 and mixes in the char just decoded, so
                    // each output depends on every earlier output in the same stream. For example,
                    // f = 1 rotates to 32 before the XOR.
                    f = ((f >>> 3 | f << 5) ^ c[i]) & 0xFF;
                }
                else {
                    c[i] = (char) (c[i] ^ g);
                    // Same update for the odd stream. The & 0xFF also drops the high bits of the
                    // decoded char when it is above 255.
                    g = ((g >>> 3 | g << 5) ^ c[i]) & 0xFF;
                }
            }
            // Interned so the cached result shares identity with equal string constants. It stays
            // in the slot for every later call with this id.
            decodedStrings[index] = new String(c).intern();
        }
        // After the first call for a slot, this lookup is all the method does.
        return decodedStrings[index];
    }

    static {
        // Unpacks the string table from two length-prefixed chunks, each part XOR-ed with a 7-byte pattern.
        final String[] strings = new String[93];
        // Next free slot in strings. Segments are stored in read order, so a segment's position
        // across both chunks decides which table slot, and therefore which id, reaches it.
        int count = 0;
        // Holds the packed chunk being read. Every segment after the first is preceded by a char
        // whose code gives its length.
        String data = "";
        int length = data.length();
        // Length of the first segment of chunk one. Later lengths are read from the data itself.
        int step = 5;
        // Starts at -1 because the loop increments before reading. The first segment then begins
        // at position 0, and each later one begins just past its length char.
        int shift = -1;
        // Tells the loop whether reaching the end of data means loading chunk two or stopping.
        boolean secondChunk = false;
        while (true) {
            shift++;
            // The segment spans shift to shift + step. A length char pointing past the end of the
            // chunk would make substring throw.
            final String part = data.substring(shift, shift + step);
            final char[] chars = part.toCharArray();
            int position = 0;
            // The do-while reads chars[0] before it tests the length, so every segment must hold
            // at least one char.
            do {
                int key;
                // The XOR key cycles through seven values by position within the segment, and
                // restarts at 116 for each new segment.
                switch (position % 7) {
                    case 0: key = 116; break;
                    case 1: key = 111; break;
                    case 2: key = 71; break;
                    case 3: key = 16; break;
                    case 4: key = 126; break;
                    case 5: key = 8; break;
                    default: key = 106; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            // Interned and appended, so count grows by exactly one per segment.
            strings[count++] = new String(chars).intern();
            // Moves to the length char that follows this segment, whose char code becomes the next
            // step. A char with code 12, for example, announces a 12-char segment.
            if ((shift += step) < length) {
                step = data.charAt(shift);
                continue;
            }
            // End of chunk: after chunk two the loop ends; otherwise chunk two is loaded and
            // reading resumes.
            if (secondChunk) {
                break;
            }
            data = "";
            length = data.length();
            // The first segment of chunk two is 12 chars long. shift resets to -1 for the same
            // pre-increment as before.
            step = 12;
            shift = -1;
            secondChunk = true;
        }
        // Assigned only after both chunks are unpacked. decodeString reads this field, so no
        // lookup in this block can run before this line.
        encodedStrings = strings;
        // Fresh cache with all slots null, sized to match the 93-entry table.
        decodedStrings = new String[93];
        // Built after both tables exist, because the menu's name and title come from decodeString.
        // Reading ResetAction.menu here initializes that class first if it has not been
        // initialized yet.
        menu = Menu.builder().name(decodeString(4633, -12192)).page(new FeatureMenu()).parent(ResetAction.menu).size(5, 9).title(decodeString(4717, 25230)).build();
        // Both lists start empty. The bottom button in setup is the only code here that empties
        // them again.
        enabledChecks = new ArrayList<String>();
        disabledChecks = new ArrayList<String>();
    }
}
