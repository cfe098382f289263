// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the player list, the server's channels, and what was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_634 {
    public final List<class_640> players = new ArrayList<>();
    public final Set<class_2960> channels = new HashSet<>();
    public final List<class_8710> sentPayloads = new ArrayList<>();
    public final List<String> sentChat = new ArrayList<>();
    public final List<String> sentCommands = new ArrayList<>();

    public Collection<class_640> method_2880() { return players; }
    public Set<class_2960> serverChannels() { return channels; }
    /**
     * Nothing goes over a connection here; the payload is only added to sentPayloads.
     */
    public void sendPayload(class_8710 payload) { sentPayloads.add(payload); }
    public void method_45729(String message) { sentChat.add(message); }
    public void method_45730(String command) { sentCommands.add(command); }
}
