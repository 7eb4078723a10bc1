/*
 * Transfer record for one Sedna server. It keeps committed name, port and order values next to
 * client-side working copies, plus pending delete and new flags. The plain setters write both the
 * committed value and its working copy, while the clientTemp setters change only the copy.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SednaServer implements IsCubeSerializable {
    private static final long serialVersionUID = -6428354012997418062L;

    private String serverName = "";
    private String serverPort = "";
    private String clientTempServerName = "";
    private String clientTempServerPort = "";
    /**
     * Both order values are ints that start at 0. setOrder(3) makes getOrder() and
     * getClientOrder() both 3, while setClientOrder changes only the second.
     */
    private int order;
    private int clientOrder;
    /**
     * The pending-change flags start false and change only through their own setters.
     */
    private boolean clientTempDel = false;
    private boolean clientTempNew = false;

    public SednaServer(){

    }

    /**
     * Example: setServerName("a") followed by setClientTempServerName("b") leaves getServerName()
     * as "a" and getClientTempServerName() as "b". A later setServerName call sets both to the
     * same value again.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
        this.clientTempServerName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
        this.clientTempServerPort = serverPort;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setOrder(int order) {
        this.order = order;
        this.clientOrder = order;
    }

    public int getOrder() {
        return order;
    }

    public void setClientTempDel(boolean clientTempDel) {
        this.clientTempDel = clientTempDel;
    }

    public boolean isClientTempDel() {
        return clientTempDel;
    }

    public void setClientTempNew(boolean clientTempNew) {
        this.clientTempNew = clientTempNew;
    }

    public boolean isClientTempNew() {
        return clientTempNew;
    }

    public String getClientTempServerName() {
        return clientTempServerName;
    }

    public String getClientTempServerPort() {
        return clientTempServerPort;
    }

    public void setClientTempServerName(String clientTempServerName) {
        this.clientTempServerName = clientTempServerName;
    }

    public void setClientTempServerPort(String clientTempServerPort) {
        this.clientTempServerPort = clientTempServerPort;
    }

    public void setClientOrder(int clientOrder) {
        this.clientOrder = clientOrder;
    }

    public int getClientOrder() {
        return clientOrder;
    }

	/**
	 * Prints every field, with committed and working values side by side.
	 */
	@Override
	public String toString() {
		return "SednaServer [serverName="
				+ serverName + ", serverPort=" + serverPort + ", clientTempServerName=" + clientTempServerName
				+ ", clientTempServerPort=" + clientTempServerPort + ", order=" + order + ", clientOrder=" + clientOrder + ", clientTempDel=" + clientTempDel + ", clientTempNew=" + clientTempNew
				+ "]";
	}
    
    
}
