/*
 * Copies one file to or from an FTP server with Apache Commons Net, using the server and
 * credentials given to the constructor. Each call makes its own FTPClient, checks the greeting
 * reply, logs in, switches to binary passive mode, streams the file, then logs out and
 * disconnects. Errors print to standard error and make the method return false instead of
 * throwing.
 */
package com.nordevik.net.ftp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpTransfer {
	private String server = "";
	private String username = "";
	private String password = "";
	
	public FtpTransfer(String server,String username,String password){
		this.server = server;
		this.username = username;
		this.password = password;
	}
	
	public boolean upload(String remoteFile,String localFile){
		boolean returnBoolean = false;
		FTPClient ftp = new FTPClient();
		try{
			ftp.connect(this.server);
			int reply = ftp.getReplyCode();

			// The reply code read after connect is the server's greeting, and a code outside the
			// 2xx range means the method goes straight to disconnect and returns false.
			if(!FTPReply.isPositiveCompletion(reply)) {
				System.err.println("FTP server refused connection.");
			} else {
				if(!ftp.login(this.username,this.password)) {
					System.err.println("FTP server login failure.");
				} else {
					// transfer files
					ftp.setFileType(FTP.BINARY_FILE_TYPE);
					// Passive mode makes the client open the data connection, which is usually
					// needed behind a firewall or NAT.
					ftp.enterLocalPassiveMode();
					// A local file that can't be opened throws, and the catch below turns that
					// into false.
					InputStream input = new FileInputStream(localFile);
					try{
						ftp.storeFile(remoteFile,input);
					}finally{
						input.close();
					}
					returnBoolean = true;
				}

				// Logout runs only once the connection was accepted. Disconnect follows on every
				// path, including one that throws an exception.
				ftp.logout();
			}
			ftp.disconnect();
		}catch(Exception ex){
			returnBoolean = false;
			System.err.println("FtpTransfer.upload ERROR:"+ex.toString());
		}finally{
			// Catches the paths where an exception skipped the normal disconnect, and any error
			// while disconnecting is ignored.
			if(ftp.isConnected()) {
				try{
					ftp.disconnect();
				}catch(Exception ex){
				}
			}
		}
		return returnBoolean;
	}
	
	public boolean download(String remoteFile,String localFile){
		boolean returnBoolean = false;
		FTPClient ftp = new FTPClient();
		try{
			ftp.connect(this.server);
			int reply = ftp.getReplyCode();

			if(!FTPReply.isPositiveCompletion(reply)) {
				System.err.println("FTP server refused connection.");
			} else {
				if(!ftp.login(this.username,this.password)) {
					System.err.println("FTP server login failure.");
				} else {
					// transfer files
					ftp.setFileType(FTP.BINARY_FILE_TYPE);
					ftp.enterLocalPassiveMode();
					// Opening the stream creates or empties the local file before retrieval
					// starts, so a failed download can leave it empty.
					OutputStream output = new FileOutputStream(localFile);					
					try{
						ftp.retrieveFile(remoteFile,output);
					}finally{
						output.close();
					}
					returnBoolean = true;
				}

				ftp.logout();
			}
			ftp.disconnect();
		}catch(Exception ex){
			returnBoolean = false;
			System.err.println("FtpTransfer.download ERROR:"+ex.toString());
		}finally{
			if(ftp.isConnected()) {
				try{
					ftp.disconnect();
				}catch(Exception ex){
				}
			}
		}
		return returnBoolean;
	}
}
