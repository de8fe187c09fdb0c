/*
 * Constants name a zipped deployment archive, the files derived from its deploy name, a download
 * location and two environment variable names. The instance fields hold per-run home directories,
 * the archive path, the deploy directory and a console Scanner, and TIMEOUT is ten minutes in
 * milliseconds.
 */
package zenvoria;

import java.util.Scanner;

public class Var
{
public static final String ZIPPED_FILENAME="siscon_war.zip";
public static final String DEPLOY_NAME="siscon.war";
public static final String DEPLOY_DEPLOYED="siscon.war_deployed";
public static final String DEPLOY_FAILED="siscon.war_deployFailed";
public static final String WEB_FILE_LOCATION="http://downloads.example/programas/siscon/siscon_war.zip";
public static final String VAR_SISCON_HOME="SISCON_HOME";
public static final String VAR_GLASSFISH_HOME="GLASSFISH_HOME";

public String siscon_home;
public String zipped_filepath;
public String glassfish_home;
public String dirDeploy;
public Scanner input;

public static final int TIMEOUT=1000*60*10;
}
