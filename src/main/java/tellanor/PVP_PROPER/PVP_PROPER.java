package tellanor.PVP_PROPER;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PVP_PROPER extends JavaPlugin
{	
	//Declare Variables
	public static Server server;	//make sure to store server
	public static Logger log;		//make sure to store logger
	public static PVP_PlayerList playerList;	//main list of players indexed by their ID
	public static PVP_CollisionList collisionList;	//player collision history
	
	//turn on/off debug messages
	public final static Boolean DEBUGMODE = false;
	
	public void onEnable()
	{
		// This flag only chooses the log text; a failed init does not disable the plugin.
		Boolean initialized = false;
		
		//GET LOG
		log = Logger.getLogger("Minecraft");
		//GET SERVER
		server = this.getServer();
		
		//CRUCIAL INIT CHECK (make sure we can handle events correctly)
		if(log != null && server != null)
		{
			PluginManager pm = server.getPluginManager();
			if(pm != null)
			{
				//MAIN LISTS FOR TRACKING PLAYERS
				playerList = new PVP_PlayerList();
				// Both lists are created before the task and listeners that read them are started.
				collisionList = new PVP_CollisionList();
				
				//RUN STUFF
				PVP_PlayerCollision playerCollision = new PVP_PlayerCollision();
				// The first run is after 40 ticks, then every 4 ticks, which is 5 runs a second at
				// 20 ticks a second.
				server.getScheduler().scheduleSyncRepeatingTask(this, playerCollision, 40, 4);	//once every 4 ticks
				
				//register events
				PVP_PlayerListener playerListener = new PVP_PlayerListener();
				pm.registerEvents(playerListener, this);
				
				PVP_EntityListener entityListener = new PVP_EntityListener();
				pm.registerEvents(entityListener, this);
				
				
				//final check to see everything has been initialized properly
				if(playerList != null && collisionList != null && playerCollision != null && playerListener != null && entityListener != null)
					initialized = true;
			}
		}
		
		//success/failure messages
		String initText = "IS NOT";
		
		if(initialized)
			initText = "has been";

		log.info("PVP_PROPER Plugin " + initText + " enabled");
	}
 
	public void onDisable()
	{
		//disable all currently running tasks
		server.getScheduler().cancelTasks(this);
                       
		log.info("PVP_PROPER Plugin has been disabled");
	}
	
	//quick replacement for System.out.println() & log.info()
	public static void out(String message)
	{
		// Goes to every online player, not the console.
		server.broadcastMessage("   §2" + message);
	}

}
