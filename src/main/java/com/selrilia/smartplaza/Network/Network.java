/*
 * Performs one blocking HTTP request through a single shared instance and returns the outcome
 * through callbacks. A caller first sets the URL, body and listener with setNetwork, may change
 * the timeout or method, and then calls run on a thread where network access is allowed. run
 * streams the body out in fixed-size chunks, reads a 200 response into a string and calls exactly
 * one listener method for the outcomes it handles. Settings, buffers and the last result live in
 * fields of the one instance, so they carry over between calls until they are replaced.
 */
package com.selrilia.smartplaza.Network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class Network
{
	/**
	 * These codes are not returned by run, which reports every outcome through NetworkListener
	 * instead.
	 */
	public static final int	NETWORK_OK					= 0;	
	
	public static final int	EXCEPTION_MALFORM_URL		= -1;
	public static final int	EXCEPTION_TIME_OUT			= -2;
	public static final int	EXCEPTION_IO				= -3;
	public static final int	EXCEPTION_CONN_NULL			= -4;
	
	public static final String  REQ_METHOD_POST			= "POST";
	public static final String  REQ_METHOD_GET			= "GET";
	public static final String  REQ_METHOD_PUT			= "PUT";
	public static final String  REQ_METHOD_DELETE		= "DELETE";
	
	public static final String ENCODING_ISO_8859_1		= "iso-8859-1";
	public static final String ENCODING_UTF_8			= "UTF-8";
	public static final String ENCODING_EUC_KR			= "EUC-KR";
	
	/**
	 * The timeout is in milliseconds (15 s) and is used for both connect and read. BUFFER_SIZE is
	 * the number of bytes moved per chunk.
	 */
	final private int			TIME_OUT				= 15000;
	final private int			BUFFER_SIZE				= 8192;
	
	
	private String				m_URL					= null;
	private String				m_strBody				= null;	
	private String				m_strReqMethod			= null; // GET POST PUT DELETE

	private int					m_nTimeOut				= 0;

	private NetworkListener		m_Listener				= null;
	/**
	 * Created eagerly, so every caller shares the URL, body, listener, method and buffers stored
	 * here.
	 */
	private static Network		m_Instance				= new Network();

	/**
	 * Direct buffers are reused by every run call, and each chunk holds at most 8192 bytes.
	 */
	private ByteBuffer			m_ByteBuffer_Send		= ByteBuffer.allocateDirect(BUFFER_SIZE);
	private ByteBuffer			m_ByteBuffer_Receive	= ByteBuffer.allocateDirect(BUFFER_SIZE);
	private byte[]				m_ByteForCreateString	= new byte[BUFFER_SIZE];
	private StringBuilder		m_StringBuilder_Temp	= new StringBuilder();

	/**
	 * Outcome callbacks are invoked on the thread that calls run. HttpResult receives the decoded
	 * body of a 200 response, and ErrorHttpResult receives any other status code.
	 */
	public interface NetworkListener
	{
		void ErrorURLConnectorNull();
		void ExceptionTimeOut();
		void ExceptionIO();
		void ExceptionMalformURL();
		void ErrorHttpResult(int code);
		void HttpResult(String strResult);
	}

	private Network()
	{
		m_nTimeOut = TIME_OUT;
		m_strReqMethod = REQ_METHOD_POST;
	}

	public static Network getInstance()
	{
		return m_Instance;
	}

	/**
	 * Must be called before run. A null listener means the result can only be read through
	 * getResult.
	 */
	public void setNetwork(String sURL, String strBody, NetworkListener errListener)
	{
		m_URL = sURL;
		m_strBody = strBody;
		m_Listener = errListener;
	}

	public void setTimeout(int nTimeout)
	{
		m_nTimeOut = nTimeout;
	}

	/**
	 * The method also decides whether a body is sent, because output is enabled only for POST and
	 * PUT.
	 */
	public void setRequestMethod(String strReqMethod)
	{
		m_strReqMethod = strReqMethod;
	}

	public void run()
	{	
		HttpURLConnection 	conn 				= null;
		
		
		OutputStream 		stm_output 			= null;
		InputStream 		stm_Body 			= null;
		InputStream 		stm_input 			= null;
		
		WritableByteChannel wbyte_channel 		= null;
		ReadableByteChannel rbyte_channel 		= null;		
		
		try
		{

			URL url = new URL(m_URL.trim());
			conn = (HttpURLConnection) url.openConnection();

			if (conn != null)
			{
				conn.setDoInput(true);
				// GET and DELETE never write m_strBody, even when it is set.
				conn.setDoOutput(REQ_METHOD_POST.equals(m_strReqMethod) || REQ_METHOD_PUT.equals(m_strReqMethod));

				conn.setConnectTimeout(m_nTimeOut);
				conn.setReadTimeout(m_nTimeOut);
				conn.setUseCaches(false);
				conn.setRequestMethod(m_strReqMethod);
				conn.setRequestProperty("content-type", "text/plain");

				if (m_strBody != null && conn.getDoOutput())
				{
					((Buffer) m_ByteBuffer_Send).clear();

					stm_output = conn.getOutputStream();					
					wbyte_channel = Channels.newChannel(stm_output);

					// getBytes uses the platform default charset.
					stm_Body = new ByteArrayInputStream(m_strBody.getBytes());					
					rbyte_channel = Channels.newChannel(stm_Body);

					// Each pass reads up to 8192 bytes, flips the buffer to expose them, writes
					// until it is drained and clears it. A 20000-byte body therefore goes out as
					// 8192, 8192 and 3616 bytes.
					while (rbyte_channel.read(m_ByteBuffer_Send) != -1)
					{
						((Buffer) m_ByteBuffer_Send).flip(); 

						while (m_ByteBuffer_Send.hasRemaining())
						{
							wbyte_channel.write(m_ByteBuffer_Send);
						}

						((Buffer) m_ByteBuffer_Send).clear();
					}
				}


				// Only 200 counts as success, so codes such as 201 or 204 go to ErrorHttpResult.
				int resposeCode = conn.getResponseCode();
				if (resposeCode == HttpURLConnection.HTTP_OK)
				{
					((Buffer) m_ByteBuffer_Receive).clear();

					stm_input = conn.getInputStream();
					rbyte_channel = Channels.newChannel(stm_input);

					// Passing capacity as the end still empties the builder, because the end is
					// clamped to the current length.
					m_StringBuilder_Temp.delete(0, m_StringBuilder_Temp.capacity());
					ByteArrayOutputStream received = new ByteArrayOutputStream();

					while (rbyte_channel.read(m_ByteBuffer_Receive) != -1)
					{
						((Buffer) m_ByteBuffer_Receive).flip();
						// After the flip, the limit equals the bytes read in this pass, which is
						// never above 8192, so the bytes fit m_ByteForCreateString.
						int nRead = m_ByteBuffer_Receive.limit();
						m_ByteBuffer_Receive.get(m_ByteForCreateString, 0, nRead);
						
						received.write(m_ByteForCreateString, 0, nRead);

						((Buffer) m_ByteBuffer_Receive).clear();
					}					
					// All bytes are decoded in one step after reading ends, so a multibyte
					// character split across chunks still decodes whole.
					m_StringBuilder_Temp.append(new String(received.toByteArray()));

					if (m_Listener != null) 
						m_Listener.HttpResult(m_StringBuilder_Temp.toString());
				}
				else
				{
					// On a non-200 status the builder keeps the previous successful body.
					if (m_Listener != null) m_Listener.ErrorHttpResult(resposeCode);
				}
		
			}
			else
			{
				if (m_Listener != null) m_Listener.ErrorURLConnectorNull();
			}

		}
		catch (MalformedURLException e)
		{
			if (m_Listener != null) m_Listener.ExceptionMalformURL();
		}
		catch (SocketTimeoutException e)
		{
			// This clause sits before IOException, its superclass, so timeouts get their own
			// callback.
			if (m_Listener != null) m_Listener.ExceptionTimeOut();
		}
		catch (IOException e)
		{
			if (m_Listener != null) m_Listener.ExceptionIO();
		}
		finally
		{			
			// Errors during close are ignored, so a failed close never replaces the callback
			// already delivered.
			if (wbyte_channel != null) { try { wbyte_channel.close(); } catch (Exception e) { } }
			if (rbyte_channel != null) { try { rbyte_channel.close(); } catch (Exception e) { } }
			if (stm_output != null)  { try { stm_output.close(); } catch (Exception e) { } }
			if (stm_Body != null) { try { stm_Body.close(); } catch (Exception e) {	} }
			if (stm_input != null) { try { stm_input.close(); } catch (Exception e) { } }
			
		}
	}

	/**
	 * Returns the body of the latest 200 response. It is empty before any success and stays stale
	 * after later failures.
	 */
	public String getResult()
	{
		return m_StringBuilder_Temp.toString();
	}
}
