/*
 * Drives the race mod end to end through one shared Host: each test types console or player
 * command lines, ticks the server, and checks the printed chat, title, action bar and error lines
 * alongside RaceState. The Host, the output buffer and RaceState are static and shared by every
 * test. So setUp stops any race, empties the player list and rejoins Alice as runner and Bob as
 * hunter with a 30-second limit. Most tests reach RUNNING through start(), which spends the
 * 100-tick roll.
 */
package com.calnerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import standin.Host;

/** The jobs of the mod, run through the stand-in server as an operator and players use them. */
class RaceTest {

    /**
     * Collects everything the Host prints; it is shared by all tests, so go() resets it before
     * each use.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Host HOST;

    static {
        try {
            // Built in a static block so an exception from the Host constructor fails loading of
            // the whole class as ExceptionInInitializerError.
            HOST = new Host(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the console lines, then ticks the server; returns what was printed meanwhile. */
    private static String go(int ticks, String... lines) {
        // Reset first so the returned text holds only what these lines and ticks printed.
        OUT.reset();
        // All lines run before the first tick, so a command's effect is already in place when the
        // tick handler runs.
        for (String line : lines) HOST.run(line);
        for (int i = 0; i < ticks; i++) HOST.server.tick();
        return OUT.toString(StandardCharsets.UTF_8);
    }

    private static UUID id(String name) {
        // Resolves an online player by name to its UUID; a name that is not online gives null from
        // byName and then a NullPointerException.
        return HOST.server.method_3760().byName(name).method_5667();
    }

    private static String target() {
        // The target's display name, used to build the exact expected title, chat and action bar
        // strings.
        return RaceState.getTargetItem().method_7854().method_7964().getString();
    }

    /** Starts a race and rolls it through to RUNNING. */
    private static void start() {
        // 100 ticks is the whole roll: the roll test shows 99 ticks still ROLLING and the 100th
        // switching to RUNNING.
        go(100, "startrace");
        assertEquals(RaceState.Phase.RUNNING, RaceState.getPhase());
    }

    @BeforeEach
    void setUp() {
        // stoprace returns the phase to IDLE and empties the runner and hunter sets, as the
        // stoprace test checks, so no earlier race carries into this one.
        go(1, "stoprace");
        // Removes extra players such as Carol and Dave from earlier tests, so the joins below
        // leave exactly Alice and Bob online.
        HOST.server.method_3760().method_14571().clear();
        // 30 seconds is the smallest accepted limit; at 20 ticks a second that is 600 ticks, which
        // timeRunsOut spends in one go(600).
        go(0, "join Alice", "join Bob", "runner Alice", "hunter Bob", "racetime 30");
    }

    // ─── Jobs ─────────────────────────────────────────────────────────────────

    @Test
    void loadingRegistersCommandsAndHandlers() {
        // One listener per event shows the mod registered each handler once; the events are
        // static, so registering twice would show 2 here.
        assertEquals(1, CommandRegistrationCallback.EVENT.listeners().size());
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners().size());
        assertEquals(1, ServerPlayConnectionEvents.JOIN.listeners().size());
        assertEquals(1, ServerPlayerEvents.AFTER_RESPAWN.listeners().size());
        assertEquals(1, ServerLivingEntityEvents.AFTER_DEATH.listeners().size());
    }

    @Test
    void runnerCommand() {
        // "as Bob" runs the line as a non-operator, to whom the operator-only literal is hidden,
        // so it fails as an unknown command; the slashed console lines succeed.
        String out = go(0, "as Bob runner Bob", "/runner Bob", "/runner Nobody");
        assertTrue(out.startsWith("error: Unknown command: runner\n"), out);
        assertTrue(out.contains("§aBob is now a Runner.\n[Bob] chat: §aYou are the §l§eRunner§r§a!"), out);
        assertTrue(out.contains("error: No player was found: Nobody"), out);
        assertTrue(RaceState.isRunner(id("Bob")));
        assertFalse(RaceState.isHunter(id("Bob")));
    }

    @Test
    void hunterCommand() {
        String out = go(0, "as Alice hunter Alice", "/hunter Alice");
        assertTrue(out.startsWith("error: Unknown command: hunter\n"), out);
        assertTrue(out.contains("§cAlice is now a Hunter.\n[Alice] chat: §cYou are a §l§cHunter§r§c!"), out);
        assertTrue(RaceState.isHunter(id("Alice")));
        assertFalse(RaceState.isRunner(id("Alice")));
    }

    @Test
    void racetimeCommand() {
        assertTrue(go(0, "as Bob racetime 90").contains("error: Unknown command: racetime"));
        assertTrue(go(0, "/racetime 90").contains("§aRace time set to §f01:30"));
        go(0, "startrace");
        // 90 seconds times 20 ticks per second gives 1800.
        assertEquals(1800, RaceState.getTotalTicks());
    }

    @Test
    void startraceAnnouncesAndIsRefusedWhileRolling() {
        assertTrue(go(0, "as Alice startrace").contains("error: Unknown command: startrace"));
        String out = go(0, "/startrace");
        assertTrue(out.contains("[Alice] chat: §6§l★ ITEM RACE STARTING!") && out.contains("[Bob] chat: §6§l★ ITEM RACE STARTING!"), out);
        assertEquals(RaceState.Phase.ROLLING, RaceState.getPhase());
        // The target is already chosen while the phase is still ROLLING.
        assertTrue(ItemList.PRE_NETHER_ITEMS.contains(RaceState.getTargetItem()));
        assertTrue(go(0, "startrace").contains("error: A race is already running!"));
    }

    @Test
    void stoprace() {
        start();
        assertTrue(go(0, "as Bob stoprace").contains("error: Unknown command: stoprace"));
        String out = go(0, "/stoprace");
        assertTrue(out.contains("[Alice] chat: §7Race stopped.") && out.contains("[Bob] chat: §7Race stopped."), out);
        assertEquals(RaceState.Phase.IDLE, RaceState.getPhase());
        assertTrue(RaceState.getRunners().isEmpty() && RaceState.getHunters().isEmpty());
    }

    @Test
    void rollShowsItemsThenPinsTheTargetAndStarts() {
        // 99 ticks leaves the roll one tick short of RUNNING.
        String out = go(99, "startrace");
        assertEquals(RaceState.Phase.ROLLING, RaceState.getPhase());
        assertTrue(out.contains("[Bob] subtitle: §7Rolling..."), out);
        // The last rolled title shown must already be the target, so the roll stops on the item it
        // then announces.
        String roll = out.substring(out.lastIndexOf("[Bob] title: §6§l"));
        assertTrue(roll.startsWith("[Bob] title: §6§l" + target() + "\n"), roll);
        out = go(1);
        assertEquals(RaceState.Phase.RUNNING, RaceState.getPhase());
        assertTrue(out.contains("[Alice] title: §b§l" + target() + "\n[Alice] subtitle: §e§lFIND THIS ITEM!"), out);
        assertTrue(out.contains("[Bob] chat: §a§l▶ RACE STARTED! §r§eFind: §f§l" + target()), out);
    }

    @Test
    void timerInTheActionBar() {
        start();
        // After one running tick, 599 of 600 ticks remain and 599 / 20 = 29.95 shows as 00:29, so
        // seconds are rounded down.
        assertTrue(go(1).contains("[Bob] actionbar: §eFind: §f§l" + target() + "  §c⏱ 00:29"));
    }

    @Test
    void runnerWinsWhenHoldingTheItem() {
        start();
        // field_8251 takes the first empty slot, slot 0, so the target lands in a later slot and
        // the win check must look past slot 0.
        go(0, "give Alice field_8251");
        String out = go(1, "give Alice " + target());
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        assertTrue(out.contains("[Alice] title: §a§l✔ YOU WON!\n[Alice] subtitle: §f§lYou found §e§l" + target()), out);
        assertTrue(out.contains("[Bob] title: §c§l✘ YOU LOST!\n[Bob] subtitle: §f§lThe runner found §e§l" + target()), out);
    }

    @Test
    void timeRunsOut() {
        start();
        String out = go(600);
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        assertTrue(out.contains("[Alice] title: §c§l✘ YOU LOST!\n[Alice] subtitle: §cTime ran out! Item was §f§l" + target()), out);
        assertTrue(out.contains("[Bob] title: §a§l✔ YOU WON!\n[Bob] subtitle: §aThe runner ran out of time!"), out);
    }

    @Test
    void runnerDies() {
        start();
        String out = go(1, "kill Alice");
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        assertTrue(out.contains("[Alice] title: §c§l✘ YOU LOST!\n[Alice] subtitle: §cYou died! Item was §f§l" + target()), out);
        assertTrue(out.contains("[Bob] title: §a§l✔ YOU WON!\n[Bob] subtitle: §aThe runner died!"), out);
    }

    @Test
    void hunterCompassPointsAtTheRunner() {
        start();
        go(20, "tp Alice 10 64 -5");
        // The inventory line prints the stack with its components: a lodestone target at the
        // runner's block position in the overworld.
        assertTrue(go(0, "inventory Bob").contains("Bob slot 0: field_8251 [lodestone overworld 10 64 -5]"));
    }

    @Test
    void hunterGetsACompassOnJoinAndRespawn() {
        start();
        // queued as the console does, so the inventory is read before the tick's own compass check
        go(0, "leave Bob", "join Bob");
        HOST.server.execute(() -> HOST.run("inventory Bob"));
        assertTrue(go(1).contains("Bob slot 0: field_8251"));
        // Killing Bob checks the respawn path the same way as the rejoin above.
        go(0, "kill Bob");
        HOST.server.execute(() -> HOST.run("inventory Bob"));
        assertTrue(go(1).contains("Bob slot 0: field_8251"));
    }

    @Test
    void endScreenStaysFiveSecondsThenResets() {
        start();
        go(1, "give Alice " + target());
        // The race ended on the give tick and stays ENDED through 100 more ticks, five seconds at
        // 20 a second, while the title times keep being sent; the next tick resets it.
        assertTrue(go(100).contains("[Bob] times: 0 4 0"));
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        go(1);
        assertEquals(RaceState.Phase.IDLE, RaceState.getPhase());
        // Roles survive the automatic reset to IDLE, unlike stoprace, which empties them.
        assertTrue(RaceState.isRunner(id("Alice")) && RaceState.isHunter(id("Bob")));
        assertTrue(go(0, "startrace").contains("ITEM RACE STARTING!"));
    }

    // ─── Rules ────────────────────────────────────────────────────────────────

    @Test
    void startraceRefusedWhileRunningAllowedAfterTheEnd() {
        start();
        assertTrue(go(0, "startrace").contains("error: A race is already running!"));
        go(1, "kill Alice");
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        go(0, "startrace");
        assertEquals(RaceState.Phase.ROLLING, RaceState.getPhase());
    }

    @Test
    void racetimeOutOfRangeIsRefused() {
        String out = go(0, "racetime 29", "racetime 7201", "racetime 7200");
        // Bounds are 30 and 7200 inclusive; 7200 seconds shows as 120:00, so minutes do not roll
        // over into hours.
        assertTrue(out.contains("error: Integer must not be less than 30") && out.contains("error: Integer must not be more than 7200"), out);
        assertTrue(out.contains("Race time set to §f120:00"), out);
    }

    @Test
    void holdingTheItemOnTheLastTickWins() {
        start();
        // 599 of the 600 ticks leave a single tick for the give below.
        go(599);
        go(1, "give Alice " + target());
        assertEquals(RaceState.Phase.ENDED, RaceState.getPhase());
        // ticksLeft still at 1 shows the item check ended the race before that tick counted down.
        assertEquals(1, RaceState.getTicksLeft());
    }

    @Test
    void compassPointsAtTheNearestRunnerInTheSameWorld() {
        go(0, "join Carol", "join Dave", "runner Carol", "runner Dave");
        start();
        // Alice is closest but in the_nether, so she is skipped; from Bob at 0 64 0, Carol's
        // squared distance 2500 beats Dave's 40000.
        go(20, "tp Alice 1 64 1 the_nether", "tp Carol 50 64 0", "tp Dave -200 64 0");
        assertTrue(go(0, "inventory Bob").contains("[lodestone overworld 50 64 0]"));
    }

    @Test
    void onlyARunnerDyingWhileRunningEndsTheRace() {
        // A runner dying during ROLLING leaves the race rolling; the 99 ticks below finish the
        // 100-tick roll.
        go(1, "startrace", "kill Alice");
        assertEquals(RaceState.Phase.ROLLING, RaceState.getPhase());
        go(99);
        go(1, "kill Bob");
        assertEquals(RaceState.Phase.RUNNING, RaceState.getPhase());
    }

    @Test
    void timerTurnsRedAndBlinksInTheLastThirtySeconds() {
        go(0, "racetime 90");
        start();
        // 1800 − 1180 = 620 ticks is 31 seconds and still green; one more tick gives 619, which
        // floors to 30 and turns red; 10 ticks later the same 30 is shown bold.
        assertTrue(go(1180).endsWith("  §a⏱ 00:31\n"));
        assertTrue(go(1).endsWith("  §c⏱ 00:30\n"));
        assertTrue(go(10).endsWith("§l§c⏱ 00:30\n"));
    }
}
