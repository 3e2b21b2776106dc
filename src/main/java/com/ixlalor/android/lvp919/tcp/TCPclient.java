/*
 * Connects to a configured server over TCP or UDP and exchanges fixed 13-byte frames with it. The
 * constructor reads the stored address and opens the socket, and it records the chosen transport
 * in TCPData.isUseUDP. send() then writes one frame on a short-lived thread and starts a single
 * receive thread the first time it is called; that thread runs run(). Each received frame that
 * passes the checksum goes to MyApplication's pushHandler, as a copy. mystop() closes both sockets
 * and clears the connection state shared through MyApplication while this is its client, and the
 * receive loops call it once they see the socket closed, the TCP loop also once the server has
 * closed or broken the connection.
 */
package com.ixlalor.android.lvp919.tcp;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.utils.Byte2HexUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class TCPclient implements Runnable{

    private Socket s=null;
    private DatagramSocket socket=null; //DatagramSocket对象
    private volatile Thread tcpThread=null; //连接线程
    private Thread tcpReceiveThread=null; //接收线程

    /**
     * Shared receive frame of 13 bytes. Both receive loops overwrite it in place, and
     * getInputBuffer hands out this same array.
     */
    final byte []buffer=new byte[13];

    private String IPServer="192.168.31.9";
    private int PortServer=7;

    public TCPclient(){
        try {
            IPServer="192.168.31.9";
            PortServer=7;
            // Falls back to the built-in address and port unless every stored octet and the port
            // are nonzero. For example, a stored setting with 0 as its second octet is ignored as
            // a whole.
            LVPData mLvpData=MyDpManager.query();
            int IP1=mLvpData.getAddress1();
            int IP2=mLvpData.getAddress2();
            int IP3=mLvpData.getAddress3();
            int IP4=mLvpData.getAddress4();
            int port=mLvpData.getPort();
            //有配置信息
            if(IP1!=0 && IP2!=0 && IP3!=0 && IP4!=0 && port!=0){
                IPServer=IP1+"."+IP2+"."+IP3+"."+IP4;
                PortServer=port;
            }
            InetAddress serverAddr =  InetAddress.getByName(IPServer);
            SocketAddress my_sockaddr = new InetSocketAddress(serverAddr,PortServer);
            //目前是搜索到固定服务器 192.168.100.1:1008使用UDP协议连接
            if(TextUtils.equals(IPServer,"192.168.100.1") && PortServer==1008){
                socket=new DatagramSocket();
                // Connecting the datagram socket fixes its peer, so later send and receive calls
                // work only with that address.
                socket.connect(my_sockaddr);
                // 30*60*1000 = 1,800,000 ms, so a blocking receive waits up to 30 minutes before
                // it throws.
                socket.setSoTimeout(30*60*1000);
                int nLen=socket.getSendBufferSize();
                // Enlarges the send and receive buffers to ten times the platform defaults.
                socket.setSendBufferSize(nLen*10);
                nLen=socket.getReceiveBufferSize();
                socket.setReceiveBufferSize(nLen*10);
                // Later calls to run() and send() branch on this static flag, so it must be set
                // before send() is first called.
                TCPData.isUseUDP=true;
                Log.i("info","使用UDP连接");
            }
            //通过socket连接
            else{
                s=new Socket();
                // Waits up to 10,000 ms (10 s) for the TCP connect. On failure the exception is
                // only logged, and s stays unconnected.
                s.connect(my_sockaddr,10000);
                Log.i("info","使用TCP连接");
                s.setSoTimeout(30*60*1000);
                int nLen=s.getSendBufferSize();
                s.setSendBufferSize(nLen*10);
                nLen=s.getReceiveBufferSize();
                s.setReceiveBufferSize(nLen*10);
                TCPData.isUseUDP=false;
            }
        } catch (UnknownHostException e) {
            Log.e("info","UnknownHostException异常");
            e.printStackTrace();
        } catch (IOException e){
            Log.e("info","IOException异常");
            e.printStackTrace();
        }
    }

    /**
     * Closes whichever socket exists, then, if this is MyApplication's client, marks the app as
     * disconnected and drops MyApplication's reference to it; a replaced client's receive thread
     * stopping later leaves its successor alone. The thread fields are cleared so that a new
     * client starts fresh threads.
     */
    public void mystop(){
        try {
            if(s!=null)
                s.close();
            if(socket!=null)
                socket.close();
            Log.e("info","socket关闭");
        } catch (IOException e) {
            Log.e("info","关闭时IOException异常");
            e.printStackTrace();
        }
        if(MyApplication.tcpclient==this){
            MyApplication.getInstance().isConnect=false;
            MyApplication.tcpclient=null;
        }
        tcpThread=null;
        tcpReceiveThread=null;
    }

    //发送数据
    public void send(final byte[] data) {
        // A new sender thread starts only when none is pending. tcpThread is cleared once the write
        // is done or has failed, which lets the next send start another thread.
        if(tcpThread==null){
            tcpThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    if(TCPData.isUseUDP){
                        if(socket!=null){
                            try {
                                // Builds a 15-byte datagram: a fixed two-byte prefix followed by
                                // the frame. data must be at most 13 bytes, and shorter data
                                // leaves zero bytes at the end.
                                byte[]UDPsendbuffer=new byte[15];
                                UDPsendbuffer[0]=0x01;
                                UDPsendbuffer[1]=0x55;
                                for (int i=2;i<data.length+2;i++){
                                    UDPsendbuffer[i]=data[i-2];
                                }
                                DatagramPacket outPacket=new DatagramPacket(UDPsendbuffer,UDPsendbuffer.length,InetAddress.getByName(IPServer),PortServer);
                                socket.send(outPacket);
                                TCPData.isSendOK=true;
                                tcpThread=null;
                            } catch (IOException e) {
                                Log.e("info","发送UDP失败");
                                TCPData.isSendOK=false;
                                tcpThread=null;
                                e.printStackTrace();
                            }
                        }
                    }else{
                        if(s!=null){
                            try {
                                OutputStream out= s.getOutputStream();
                                out.write(data);
                                out.flush();
                                TCPData.isSendOK=true;
                                tcpThread=null;
                                // sleep() pauses twice, so this holds the sender thread for about
                                // 400 ms after the write.
                                sleep(200);
                            } catch (Exception e) {
                                Log.e("info","发送TCP失败");
                                TCPData.isSendOK=false;
                                tcpThread=null;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            tcpThread.start();
        }
        // The receive thread starts on the first send() only, and runs this object's run(); over
        // TCP it first waits for that send's sender thread.
        if(tcpReceiveThread==null){
            tcpReceiveThread=new Thread(this);
            tcpReceiveThread.start();
        }
    }

    @Override
    public void run() {
        // Picks the receive loop that matches the transport the constructor chose.
        if(TCPData.isUseUDP){
            udpReceive();
        }else{
            tcpReceive();
        }
    }

    //UDP接收
    private void udpReceive(){
        if(socket==null){
            return;
        }
        // After an IOException, such as the 30-minute receive timeout, the stack trace is printed
        // and the loop goes on. Only a closed socket ends the loop.
        while (true){
            try{
                if(socket.isClosed()){
                    mystop();
                    break;
                }
                byte[] UDPreceivebuffer=new byte[15];
                DatagramPacket inPacket=new DatagramPacket(UDPreceivebuffer,UDPreceivebuffer.length,InetAddress.getByName(IPServer),PortServer);
                socket.receive(inPacket);
                // Copies datagram bytes 2 to 14 into the 13-byte frame, which strips the two-byte
                // prefix that send() adds.
                for (int j=0;j<buffer.length;j++){
                    buffer[j]=UDPreceivebuffer[j+2];
                }
                Log.i("info","TCPInputStreamThread : "+Byte2HexUtil.byte2HexStr(buffer));
                if(TCPData.isChkSumOk(buffer)==false){
                    Log.e("info","is ChkSum not ok");
                }else{
                    //验证除CHKSUM外数据
                    Message msg= Message.obtain();
                    // what=0 marks a frame whose fields other than the checksum are valid, and
                    // receiving one clears TCPData.isTimeOut. what=1 marks a frame with a good
                    // checksum but bad content.
                    if(TCPData.isDataOk(buffer)){
                        msg.what=0;
                        TCPData.isTimeOut=false;
                    }else{
                        msg.what=1;
                    }
                    // The handler gets a copy, as the next receive overwrites the shared buffer.
                    msg.obj=buffer.clone();
                    MyApplication.getInstance().pushHandler.sendMessage(msg);
                }
                sleep(200);
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    //TCP接收
    private void tcpReceive(){
        // Receives only if the first send, whose thread started just before this one, succeeded
        // and the socket is connected; otherwise the method returns.
        Thread sender=tcpThread;
        try {
            if(sender!=null) sender.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(TCPData.isSendOK && s.isConnected()){
            InputStream in=null;
            try {
                in=s.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            while (true){
                try{
                    if(s.isClosed()){
                        mystop();
                        break;
                    }
                    // Reads up to 13 bytes into the shared frame. A return of -1 means the server
                    // closed the stream, and the loop ends with mystop().
                    int readSize=in.read(buffer);
                    Log.i("info","readSize:"+readSize);
                    if(readSize==-1){
                        mystop();
                        break;
                    }
                    if(readSize>0){
                        Log.i("info","TCPInputStreamThread : "+Byte2HexUtil.byte2HexStr(buffer));
                        if(TCPData.isChkSumOk(buffer)==false){
                            Log.e("info","is ChkSum not ok");
                        }else{
                            //验证除CHKSUM外数据
                            Message msg= Message.obtain();
                            if(TCPData.isDataOk(buffer)){
                                msg.what=0;
                                TCPData.isTimeOut=false;
                            }else{
                                msg.what=1;
                            }
                            msg.obj=buffer.clone();
                            MyApplication.getInstance().pushHandler.sendMessage(msg);
                        }
                        sleep(200);
                    }
                } catch (SocketTimeoutException e) {
                    // The 30-minute receive timeout: the connection is still up, keep waiting.
                    e.printStackTrace();
                } catch (IOException e) {
                    // A reset or broken connection throws on every read: stop the client.
                    e.printStackTrace();
                    mystop();
                    break;
                }
            }
        }
    }

    /**
     * Returns the live shared frame, not a copy, after logging it as hex.
     */
    public byte[] getInputBuffer(){
        Log.i("info","TCPreceive : "+Byte2HexUtil.byte2HexStr(buffer));
        return buffer;
    }

    //休眠
    public void sleep(int time){
        try {
            Thread.sleep(time);
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
