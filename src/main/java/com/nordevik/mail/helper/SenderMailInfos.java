/*
 * Carries one outgoing message as plain fields. A caller sets the flags, addresses, subject and
 * body, then takes an entry from getItemInstance, sets its file path and passes it to addItem.
 * addItem appends to the list the constructor creates. getItemList hands back that same list, so
 * attachments keep the order they were added in.
 */
package com.nordevik.mail.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for one mail to send: its header fields, body and a list of Item entries,
 * each a server-side file to attach. receiver and copyTo are comma-separated address lists; the
 * string fields start empty.
 */
public class SenderMailInfos implements Serializable {
	private boolean needAuth = false;
	private boolean returnReceipt = false;
	private String subject = "";
	private String sender = "";
	private String receiver = "";
	private String copyTo = "";
	private String body = "";
	/**
	 * Stays null until the constructor replaces it with an empty list, so addItem only works on an
	 * instance built through that constructor.
	 */
	private ArrayList arrayList = null;
	
	public void setNeedAuth(boolean needAuth){
		this.needAuth = needAuth;
	}
	public void setReturnReceipt(boolean returnReceipt){
		this.returnReceipt = returnReceipt;
	}
	public void setSubject(String subject){
		this.subject = subject;
	}
	public void setSender(String sender){
		this.sender = sender;
	}
	public void setReceiver(String receiver){
		this.receiver = receiver;
	}
	public void setCopyTo(String copyTo){
		this.copyTo = copyTo;
	}
	public void setBody(String body){
		this.body = body;
	}
	public boolean getNeedAuth(){
		return this.needAuth;
	}
	public boolean getReturnReceipt(){
		return this.returnReceipt;
	}
	public String getSubject(){
		return this.subject;
	}
	public String getSender(){
		return this.sender;
	}
	public String getReceiver(){
		return this.receiver;
	}
	public String getCopyTo(){
		return this.copyTo;
	}
	public String getBody(){
		return this.body;
	}
	/**
	 * Item is a non-static inner class and needs an enclosing holder, which this call supplies;
	 * the new entry is not added to the list until addItem is called.
	 */
	public Item getItemInstance(){
		return new Item();
	}
	/**
	 * Neither null nor repeated entries are checked: adding the same item twice lists it twice.
	 */
	public void addItem(Item item){
		this.arrayList.add(item);
	}
	/**
	 * The returned list is the holder's own, not a copy, so items added later also appear in a
	 * list fetched earlier.
	 */
	public ArrayList getItemList(){
		return this.arrayList;
	}
	
	public SenderMailInfos(){
		this.arrayList = new ArrayList();
	}
	
	public class Item implements Serializable{
		private String filePath = "";
		
		public void setFilePath(String filePath){
			this.filePath = filePath;
		}
		public String getFilePath(){
			return this.filePath;
		}
	}
}
