// Stand-in for Minecraft's ServerInfo (class_642): a server entry's name and address.
package net.minecraft;

public class class_642 {
    public String name;
    public String field_3761;

    public class_642(String name, String address) {
        this.name = name;
        field_3761 = address;
    }
}
