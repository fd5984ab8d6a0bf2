// Stand-in of the server API's command.
package org.bukkit.command;

public class Command {
}
