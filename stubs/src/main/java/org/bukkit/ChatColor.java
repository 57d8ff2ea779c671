// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), BOLD('l');

    private final char code;

    ChatColor(char code){
        this.code = code;
    }

    @Override
    public String toString(){
        return "\u00a7" + code;
    }
}
