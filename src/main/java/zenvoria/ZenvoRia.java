/*
 * Command-line installer that downloads the SISCON archive, unpacks it and deploys its web archive
 * to GlassFish. The constructor resolves both home directories from a NAME=value argument,
 * otherwise from the environment or registry, otherwise from a platform default. Values not given
 * as arguments are confirmed at the console. The shared Var is filled with these and the derived
 * paths, then the steps run in a fixed order: download, extract, delete old deploy markers,
 * restart the domain, copy the archive to autodeploy, and wait for a result marker. Old markers
 * are deleted before the copy so the final poll cannot see a stale result.
 */
package zenvoria;

import java.util.Date;
import java.util.Scanner;

public class ZenvoRia
{
	
	public static void main(String[] args)
	{          	     
		new ZenvoRia(args);        	     
	}
    
	Var p = new Var();
	
	public ZenvoRia(String args[])
	{
		System.out.println();
		System.out.println();
		System.out.println("Bajar SISCON e instalar...");		
								
		p.input = new Scanner(System.in);                                                  							

		boolean glassOk = false;
		// An argument value is taken as given and skips the prompt, which glassOk records.
		p.glassfish_home = extractParameter(args, Var.VAR_GLASSFISH_HOME);
		if (p.glassfish_home == null)
			p.glassfish_home = SOperatingSystem.getenv(Var.VAR_GLASSFISH_HOME);
		else
			glassOk = true;
			
		// When neither source supplies a value, a platform default is offered at the prompt.
		if (SString.isClear(p.glassfish_home))
		{
			if (General.isLinux())
				p.glassfish_home = "/opt/glassfish3";
			else
				p.glassfish_home = "c:\\glassfish3";
		}
		
		if (glassOk == false)
			p.glassfish_home = getInput("->Indicar directorio de GLASSFISH", p.glassfish_home);

		boolean sisconOk = false;
		p.siscon_home = extractParameter(args, Var.VAR_SISCON_HOME);
		if (p.siscon_home == null)
			p.siscon_home = SOperatingSystem.getenv(Var.VAR_SISCON_HOME);
		else
			sisconOk = true;

		if (SString.isClear(p.siscon_home))
		{
			if (General.isLinux())
				p.siscon_home = "/opt/siscon";
			else
				p.siscon_home = "c:\\siscon_enterprise";
		}
		
		if (sisconOk == false)
			p.siscon_home = getInput("->Indicar directorio de SISCON", p.siscon_home);
		
		
		// The archive is downloaded straight into the SISCON directory, which on Linux was created
		// just before.
		p.zipped_filepath = p.siscon_home + "/" + Var.ZIPPED_FILENAME;
		
		// GlassFish deploys archives dropped in domain1's autodeploy directory and writes the
		// deployed or failed marker files there.
		p.dirDeploy = p.glassfish_home + "/glassfish/domains/domain1/autodeploy/";		
				
		if (General.isLinux())
			Linux.process_program_environment_variables(p);				
				
		process_downloadFile();
		
		process_extractFile();
		
		process_deleteFiles();
		
		process_restartService();
		
		process_copyWarFileForDeployment();
		
		process_waitDeployment();                 
	}
	
	/**
	 * Shows the current value as the default; a line with any character replaces it, while plain
	 * ENTER keeps it.
	 */
	private String getInput(String message, String parameter)
	{
		System.out.println("  " + message);
		System.out.println("    Presionar ENTER para utilizar '" + parameter + "'");
		System.out.print("    :");
			
		String st = p.input.nextLine();                        
		if (SString.hasChar(st))
			parameter = st;
			
		System.out.println("    >" + parameter);                          
		System.out.println();

		return parameter;
	}
	
	/**
	 * Matches only at the start of an argument and returns the first match: for "NAME=/opt/x" and
	 * indicator "NAME" the result is "/opt/x", and null means no such argument.
	 */
	private String extractParameter(String[] args, String indicator)
	{
		indicator = indicator + "=";
			
		for (int x = 0; x < args.length; x++)
		{         
			if (args[x].indexOf(indicator) == 0)
				return args[x].substring(indicator.length(), args[x].length());
		}   
		
		return null;
	}  
	
	private void process_downloadFile()
	{
		// Removes the previous archive and war first, so a failed run cannot leave a stale copy to
		// extract or deploy.
		SFile.deleteFile(p.zipped_filepath);                  
		SFile.deleteFile(p.siscon_home + "/" + Var.DEPLOY_NAME);
		
		System.out.println("**** Bajando archivo " + p.zipped_filepath);
		if (DownloadManager.download(Var.WEB_FILE_LOCATION, p.zipped_filepath))
		{
			System.out.println("Archivo bajado: " + p.zipped_filepath);
		}
		else if (General.isLinux())
		{
			System.out.println("El archivo no pudo ser bajado... intentando otro método (puede demorar):");                                                                      
			// On Linux a failed parallel download falls back to wget writing to the same path; on
			// other systems it goes straight to errorCheck.
			String st = "wget " + Var.WEB_FILE_LOCATION + " -O " + p.zipped_filepath;
			System.out.println(st);
			if (General.executeCmd(st) != 0)
				General.errorCheck("No se pudo bajar el archivo " + p.zipped_filepath);
			System.out.println("Archivo bajado: " + p.zipped_filepath);
		}
		else
			General.errorCheck("No se pudo bajar el archivo " + p.zipped_filepath);
		System.out.println();   		
	}
	
	private void process_extractFile()
	{
		System.out.println("**** Expandiendo archivo " + p.zipped_filepath);                
		if (General.isLinux())
			General.executeCmd("unzip -o " + p.zipped_filepath + " -d " + p.siscon_home);
		else
			General.executeCmd(p.siscon_home + "/windows/unzip.exe -o " + p.zipped_filepath + " -d " + p.siscon_home); 
	}                         
	
	private void process_deleteFiles()
	{
		System.out.println("**** Eliminar archivos viejos...");
		
		// Clears the previous deployment's markers and archive so the wait loop only reacts to
		// this run.
		SFile.deleteFile(p.dirDeploy + Var.DEPLOY_DEPLOYED);
		SFile.deleteFile(p.dirDeploy + Var.DEPLOY_FAILED);
		SFile.deleteFile(p.dirDeploy + Var.DEPLOY_NAME);
		
		System.out.println();
	}
	
	private void process_restartService()
	{
		System.out.println("**** Reiniciando el servicio del servidor Java Glassfish...");
					
		if (General.isLinux())
			General.executeCmd(p.glassfish_home + "/bin/asadmin restart-domain domain1");                           
		else
			General.executeCmd(p.glassfish_home + "/bin/asadmin.bat restart-domain domain1");                           
	}
	
	private void process_copyWarFileForDeployment()
	{
		// The copy result is ignored; a failure shows up only as the wait timing out.
		SFile.copyFile(p.siscon_home + "/" + Var.DEPLOY_NAME, p.dirDeploy + Var.DEPLOY_NAME);
	}
	
	private void process_waitDeployment()
	{
		System.out.println("**** Esperando la instalación de SISCON en Java Glassfish...");
		
		Date time0 = new Date();
		// 5 * 60 * 1000 = 300000 ms.
		int MAX_WAIT = 5 * 60 * 1000;   // 5 minutos
		boolean fin = false;
		
		do
		{
			try {Thread.sleep(1000);} catch (Exception e) {}

			Date time = new Date();
			// Checked once per second. The loop ends on a timeout, a deployed marker or a failed
			// marker; the markers are still checked in the same pass as the timeout, so a late
			// result is printed too.
			if ((time.getTime() - time0.getTime()) > MAX_WAIT)
			{
				System.out.println("La instalación se ha demorado mucho y sigue en espera... saliendo del programa.");
				fin = true;
			}
			
			// Ok?
			if (SFile.fileExists(p.dirDeploy + Var.DEPLOY_DEPLOYED))
			{
				System.out.println("*************************************************************");
				System.out.println("**** Instalación exitosa en el servidor Java - Glassfish ****");
				System.out.println("*************************************************************");                    
				fin = true;
			}
			
			// Failed?
			if (SFile.fileExists(p.dirDeploy + Var.DEPLOY_FAILED))
			{
				System.out.println("??? No se pudo instalar SISCON en el servidor Java - Glassfish");
				fin = true;
			}
		} while(fin == false);
	}	
}
