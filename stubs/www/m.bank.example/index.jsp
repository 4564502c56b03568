<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>환율 &amp; GOLD</title></head>
<body>
<dl id="infoBar0"><dt>금 시세</dt><dd>52,300 <font color="red">▲150</font></dd></dl>
<dl id="infoBar1"><dt>환율</dt><dd>USD 1,150.50 ▲1.50EUR 1,500.20 ▼2.10 JPY 1,100.00 -0.0 CNY 180.20 ▲0.30</dd></dl>
</body></html>
