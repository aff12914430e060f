/*
 * Holds message counts plus a list of per-message records made from the inner Item class. A caller
 * builds the holder, gets Item objects from getItemInstance, fills them through setters and
 * appends them with addItem. getItemList hands back the holder's own list object, so changes to it
 * show in the holder. The two counts are set separately, and nothing ties them to the list size.
 */
package com.nordevik.mail.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ReceiverMailInfos implements Serializable {
	private int messageCount = 0;
	private int newMessageCount = 0;
	/**
	 * Created in the constructor, so addItem can be used on any instance; the list is raw and
	 * accepts any object.
	 */
	private ArrayList arrayList = null;
	
	public void setMessageCount(int messageCount){
		this.messageCount = messageCount;
	}
	public void setNewMessageCount(int newMessageCount){
		this.newMessageCount = newMessageCount;
	}
	public int getMessageCount(){
		return this.messageCount;
	}
	public int getNewMessageCount(){
		return this.newMessageCount;
	}
	public Item getItemInstance(){
		return new Item();
	}
	public void addItem(Item item){
		this.arrayList.add(item);
	}
	public ArrayList getItemList(){
		return this.arrayList;
	}
	
	
	public ReceiverMailInfos(){
		this.arrayList = new ArrayList();
	}
	
	/**
	 * Non-static inner class, so each Item keeps a reference to its holder, and serializing an
	 * Item also writes that enclosing holder.
	 */
	public class Item implements Serializable{
		private String subject = "";
		private String body = "";
		private String receiver = "";
		private String sender = "";
		private String copyTo = "";
		/**
		 * Starts as null until set, unlike the string fields, which start empty.
		 */
		private Date sendDate;
		private int messageNumber = 0;
		
		public void setSubject(String subject){
			this.subject = subject;
		}
		public void setBody(String body){
			this.body = body;
		}
		public void setReceiver(String receiver){
			this.receiver = receiver;
		}
		public void setSender(String sender){
			this.sender = sender;
		}
		public void setCopyTo(String copyTo){
			this.copyTo = copyTo;
		}
		public void setSendDate(Date sendDate){
			this.sendDate = sendDate;
		}
		public void setMessageNumber(int messageNumber){
			this.messageNumber = messageNumber;
		}
		
		
		public String getSubject(){
			return this.subject;
		}
		public String getBody(){
			return this.body;
		}
		public String getReceiver(){
			return this.receiver;
		}
		public String getSender(){
			return this.sender;
		}
		public String getCopyTo(){
			return this.copyTo;
		}
		public Date getSendDate(){
			return this.sendDate;
		}
		public int getMessageNumber(){
			return this.messageNumber;
		}
		
		
	}
	
	
	
	
	
	
}
