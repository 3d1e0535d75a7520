/*
 * Callback that receives a request code, a success flag and the response text.
 */
package jp.zenrador.pgacjpnsdk;

public interface IAwsApiGatewayHttpListener {
    public void awsApiGatewayResult(int requestCode, boolean success, final String responseStr);
}
