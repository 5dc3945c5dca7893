<?xml version="1.0" encoding="UTF-8"?>
<!-- A provider.xml's pretransformer (DefaultProviderLoaderTest): copies the document, <heading> renamed <title>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="heading">
    <title><xsl:apply-templates/></title>
  </xsl:template>
</xsl:stylesheet>
