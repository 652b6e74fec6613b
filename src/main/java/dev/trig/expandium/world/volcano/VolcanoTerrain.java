/*
 * Places volcanoes on a coarse grid and reshapes world-generation chunks into cones with craters,
 * lava lakes, lava channels and varied surface rock. find turns the world seed and a grid cell
 * into a Site whose hashed key seeds all of its value noise, so every height and material query is
 * deterministic for that site. shape reads each column's ocean-floor heightmap, blends it toward
 * the site's surface by the site's weight, and rewrites blocks from just below the lower surface
 * up to the higher one. It then carves a magma chamber and, for active sites, a lava conduit. Lava
 * channels, channel banks and channel cuts come from VolcanoFlows and are used only when the site
 * is active.
 */
package dev.trig.expandium.world.volcano;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.world.RegionalBiomeSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public final class VolcanoTerrain {
    private VolcanoTerrain() {}
    /**
     * Width in blocks of one placement cell; each cell holds at most one volcano.
     */
    private static final double SPACING = 2304.0;
    /**
     * Everything a site shows is derived from key, so equal keys give identical volcanoes; find
     * builds radius in 260–380 and peak in 115–190.
     */
    public record Site(long key,double x,double z,double radius,double peak,boolean active,double angle){
        public double distance(double px,double pz){return Math.hypot(px-x,pz-z);}
        /**
         * Influence reaches 160 blocks past the cone radius; weight is zero beyond it.
         */
        public double extent(){return radius+160.0;}
        /** Blend weight between the native terrain and the volcano shape. */
        public double weight(double px,double pz){
            // u runs from 0 at 72% of the radius to 1 at extent; with radius 300 that spans 216 to
            // 460, and d=338 gives u=0.5 and weight 0.5.
            double d=distance(px,pz),u=(d-radius*0.72)/(extent()-radius*0.72);
            return 1.0-smooth(u);
        }
        /**
         * The crater sits off centre by 6% of the radius, turned 0.8 radians from the site's
         * orientation.
         */
        public double craterX(){return x+Math.cos(angle+0.8)*radius*0.06;}
        public double craterZ(){return z+Math.sin(angle+0.8)*radius*0.06;}
        /**
         * Crater radius is 12–16% of the cone radius.
         */
        public double craterRadius(){return radius*(0.12+unit(key^0x49)*0.04);}
        /**
         * With peak 150 the crater floor is at 157 and the lake level is 163.
         */
        public double floor(){return 70+peak*0.58;}
        public int lakeLevel(){return (int)Math.round(floor())+6;}
        public double groundHeight(double px,double pz){
            double h=landHeight(px,pz);
            // Active sites lower the bare terrain by the lava channel cut at this point.
            if(active)h-=VolcanoFlows.of(this).sample(px,pz).cut();
            return h;
        }
        public boolean lake(double px,double pz){
            // A lake needs an active site, a point within 95% of the wobbly crater radius, and
            // ground below the lake level.
            return active&&craterDistance(px,pz)<craterRadius()*0.95&&groundHeight(px,pz)<lakeLevel();
        }
        public int islandTop(double px,double pz){
            if(!lake(px,pz)||!lakeCrust(px,pz))return 0;
            // Noise lies in [-1,1], so the excess over 0.52 times 5 is at most 2.4, giving island
            // tops one to three blocks above the lake.
            return lakeLevel()+1+(int)Math.floor(Math.max(0,noise(key^0x463,px/13,pz/13)-0.52)*5.0);
        }
        public double craterDistance(double px,double pz){
            double dx=px-craterX(),dz=pz-craterZ(),ang=Math.atan2(dz,dx);
            // Dividing by a lobed, noisy factor makes the crater rim wander instead of being a
            // circle.
            double shape=1+0.07*Math.sin(ang*3+angle)+0.04*Math.sin(ang*5-angle)+noise(key^0x213,px/23,pz/23)*0.035;
            return Math.hypot(dx,dz)/shape;
        }
        /** Surface height, including the crater lava lake and its crust islands. */
        public double height(double px,double pz){
            double ground=groundHeight(px,pz);
            // Where there is no crust islandTop is 0, so the lake level wins and the lake surface
            // stays flat.
            return lake(px,pz)?Math.max(lakeLevel(),islandTop(px,pz)):ground;
        }
        /** Bare terrain without lava channels. */
        public double landHeight(double px,double pz){
            double dx=px-x,dz=pz-z,d=Math.hypot(dx,dz),ang=Math.atan2(dz,dx);
            // Lobed radial distance, so the cone footprint is irregular rather than round.
            double along=d/(1+0.08*Math.sin(ang*3+angle)+0.05*Math.sin(ang*5-angle));
            // The cone falls from 70+peak at the centre to 70 where the lobed distance reaches
            // radius+65.
            double cone=70+peak*Math.pow(Math.max(0,1-along/(radius+65)),1.25);
            // Carves a narrow gully along the orientation angle; the cosine to the 12th power
            // keeps it tight, and the Gaussian centres it at 28% of the radius.
            double eroded=Math.pow(Math.max(0,Math.cos(ang-angle)),12)*peak*0.16*Math.exp(-Math.pow((d-radius*0.28)/(radius*0.27),2));
            cone-=eroded;
            // Surface noise is scaled by distance over radius, so the summit stays smooth and the
            // flanks get full roughness.
            cone+=(noise(key,px/48,pz/48)*7+noise(key^0x395,px/135,pz/135)*9)*Math.min(1,d/radius);
            double crater=craterDistance(px,pz);
            // t is 1 inside 55% of the crater radius and 0 beyond 125%, blending cone into crater
            // floor.
            double t=1-smooth((crater-craterRadius()*0.55)/(craterRadius()*0.7));
            double floorNoise=noise(key^0x281,px/17,pz/17)*1.8+noise(key^0x295,px/40,pz/40)*2.4;
            // On active sites floor noise is cut to zero inside 55% of the crater radius, keeping
            // the lake floor flat.
            if(active)floorNoise*=smooth((crater/craterRadius()-0.55)/0.35);
            double rimNoise=(noise(key^0x213,px/12,pz/12)*1.25+noise(key^0x29f,px/34,pz/34)*2.5)
                    *Math.max(0,1-Math.abs(crater/craterRadius()-1)*1.4);
            if(active)rimNoise*=smooth((crater/craterRadius()-0.55)/0.35);
            return cone*(1-t)+(floor()+floorNoise)*t+rimNoise;
        }
        public BlockState surfaceMaterial(int px,int pz,int y){
            double d=distance(px,pz),ang=Math.atan2(pz-z,px-x);
            // Central differences 4 blocks each way give a gradient per block; this uses height,
            // so lake and island surfaces count.
            double slope=Math.hypot(height(px+4,pz)-height(px-4,pz),height(px,pz+4)-height(px,pz-4))/8;
            // Warped sample coordinates bend the mottling pattern so its patches are not
            // blob-shaped.
            double sx=px+noise(key^0x515,px/67,pz/67)*28+noise(key^0x517,px/23,pz/23)*7;
            double sz=pz+noise(key^0x51b,px/73,pz/73)*28+noise(key^0x51d,px/27,pz/27)*7;
            double mottle=noise(key^0x321,sx/145,sz/145)+noise(key^0x527,sx/43,sz/43)*0.18;
            double soil=noise(key^0x335,px/15,pz/15)*0.11+noise(key^0x529,px/5,pz/5)*0.035;
            // Five radial ridges of exposed rock; the first follows the site's orientation and the
            // rest get hashed directions.
            for(int i=0;i<5;i++){
                long seed=mix(key+887+i*19);
                double ridge=i==0?angle:unit(seed)*Math.PI*2;
                ridge+=Math.sin(d/(85+unit(mix(seed))*50)+i)*0.035;
                // The angular difference is wrapped to [-π,π], and multiplying by distance turns
                // it into an arc length across the ridge.
                double offAxis=Math.abs(Math.atan2(Math.sin(ang-ridge),Math.cos(ang-ridge)))*d;
                double width=(6+unit(mix(seed+1))*9)*(0.45+d/radius)+soil*22;
                // Ridges start only beyond 1.2 to 2.2 crater radii; the first matching ridge
                // decides the block.
                if(d>craterRadius()*(1.2+unit(mix(seed+2)))&&offAxis<width){
                    if(d>radius*0.52&&slope<0.55&&mottle>-0.1)return Blocks.GRAVEL.defaultBlockState();
                    // Ridges alternate: even ones are basalt, odd ones deepslate.
                    return i%2==0?Blocks.BASALT.defaultBlockState():Blocks.DEEPSLATE.defaultBlockState();
                }
            }
            // Tilted sinusoidal strata about 150 blocks apart in height, shifted by noise, give
            // banded tuff and deepslate.
            double layer=Math.sin((y+(px-x)*0.035+(pz-z)*0.022)/24+noise(key^0x349,px/180,pz/180)*0.65+angle);
            // Steep slopes only expose deepslate or basalt.
            if(slope>1.05)return mottle+soil<-0.12?Blocks.DEEPSLATE.defaultBlockState():Blocks.BASALT.defaultBlockState();
            // Black sand appears only on gentle outer slopes and only when its config flag is on,
            // falling back to sand otherwise.
            if(d>radius*0.67&&slope<0.4&&mottle+soil<-0.35)
                    return (ExpandiumConfig.enabled("materials.stone.black_sand")?ExpandiumModBlocks.BLACK_SAND:Blocks.SAND).defaultBlockState();
            if(mottle+soil>0.23||(layer+soil*0.8>0.82&&mottle>-0.18))return Blocks.TUFF.defaultBlockState();
            if(mottle+soil<-0.24||layer+soil*0.8<-0.88)return Blocks.DEEPSLATE.defaultBlockState();
            return Blocks.BASALT.defaultBlockState();
        }

        /**
         * Grass patches: an occasional caldera terrace and scattered flank patches,
         * placed only where the surrounding base biome is fertile.
         */
        public boolean grass(int px,int pz,double slope,java.util.function.BiPredicate<Integer,Integer> fertile){
            double along=distance(px,pz);
            // No grass beyond the site's reach, on steep ground, or within 1.3 crater radii.
            if(along>extent()||slope>0.58||craterDistance(px,pz)<craterRadius()*1.3)return false;
            if(hotCrack(px,pz))return false;
            if(active&&VolcanoFlows.of(this).sample(px,pz).bank())return false;

            // One site in five gets a single terrace patch on the upper flank.
            if(unit(mix(key^0x581))<0.20){ // caldera terrace
                double ang=unit(mix(key^0x583))*Math.PI*2;
                double reach=radius*(0.19+unit(mix(key^0x589))*0.12);
                double cx=x+Math.cos(ang)*reach,cz=z+Math.sin(ang)*reach;
                // An ellipse with half-axes 5.5 and 3.5 blocks, made ragged by fine noise.
                double elliptical=Math.hypot((px-cx)/5.5,(pz-cz)/3.5)
                        +noise(key^0x58f,px/4,pz/4)*0.22;
                if(elliptical<1&&slope<0.48&&fertile.test((int)cx,(int)cz))return true;
            }

            // Flank patches sit in 48-block cells; the 3×3 search finds patches that spill over
            // cell borders.
            int cx0=Math.floorDiv(px,48),cz0=Math.floorDiv(pz,48);
            for(int dx=-1;dx<=1;dx++)for(int dz=-1;dz<=1;dz++){
                long seed=mix(key^(long)(cx0+dx)*0x9E3779B97F4A7C15L
                        ^(long)(cz0+dz)*0xC2B2AE3D27D4EB4FL^0x599);
                // Patch centres fall within the middle 70% of their cell.
                double cellX=(cx0+dx+0.15+unit(seed)*0.7)*48;
                double cellZ=(cz0+dz+0.15+unit(mix(seed+1))*0.7)*48;
                double cellDistance=distance(cellX,cellZ)+noise(key^0x59f,cellX/85,cellZ/85)*45;
                if(cellDistance<radius*0.42)continue;
                // ageCloak is 0 at 36% of the radius and 1 at extent, so outer flanks get more and
                // larger patches.
                double ageCloak=smooth((cellDistance-radius*0.36)/(extent()-radius*0.36));
                // A cell holds a patch with chance 7.5% near the cone, rising to 61.5% at the
                // edge.
                if(unit(mix(seed+2))>0.075+0.54*ageCloak)continue;

                double ang=unit(mix(seed+3))*Math.PI*2;
                double ox=px-cellX+noise(seed^0x5a1,px/9,pz/9)*(2+ageCloak*3);
                double oz=pz-cellZ+noise(seed^0x5a7,px/11,pz/11)*(2+ageCloak*3);
                double a=5+unit(mix(seed+4))*10+ageCloak*9;
                double b=4+unit(mix(seed+5))*8+ageCloak*6;
                // Rotates the offset by the patch angle before scaling by the semi-axes, giving a
                // tilted ellipse.
                double rx=(ox*Math.cos(ang)+oz*Math.sin(ang))/a;
                double rz=(-ox*Math.sin(ang)+oz*Math.cos(ang))/b;
                double ragged=noise(seed^0x5ab,px/6,pz/6)*0.32
                        +noise(seed^0x5ad,px/2.5,pz/2.5)*0.12;
                // Fertility is tested at the patch centre, so a patch is either wholly kept or
                // wholly dropped.
                if(rx*rx+rz*rz+ragged<1&&fertile.test((int)cellX,(int)cellZ))return true;
            }
            return false;
        }
        public double slope(int px,int pz){
            // Unlike surfaceMaterial, this gradient ignores the lake surface and uses ground
            // height.
            return Math.hypot(groundHeight(px+4,pz)-groundHeight(px-4,pz),groundHeight(px,pz+4)-groundHeight(px,pz-4))/8;
        }
        public boolean channel(double px,double pz){
            return active&&VolcanoFlows.of(this).sample(px,pz).bed();
        }
        public boolean lakeCrust(double px,double pz){
            // The crater centre stays open lava for 7 blocks; crust needs combined noise above
            // 0.52.
            return Math.hypot(px-craterX(),pz-craterZ())>7&&noise(key^0x463,px/13,pz/13)+noise(key^0x475,px/5,pz/5)*0.16>0.52;
        }
        public boolean hotCrack(double px,double pz){
            double d=craterDistance(px,pz);
            // Cracks lie only in a ring from 0.65 to 2.5 crater radii on active sites.
            if(!active||d<craterRadius()*0.65||d>craterRadius()*2.5)return false;
            // sin of seven times the angle crosses zero fourteen times, giving fourteen thin
            // radial cracks, gapped where noise falls below -0.15.
            double pattern=Math.sin(Math.atan2(pz-craterZ(),px-craterX())*7+angle+noise(key^0x4a9,px/25,pz/25)*0.8);
            return Math.abs(pattern)<0.065&&noise(key^0x4b1,px/19,pz/19)>-0.15;
        }
    }
    public static Site find(long seed,int x,int z,java.util.function.BiPredicate<Integer,Integer> land){
        // Only the query's cell and its eight neighbours can hold a site that reaches it.
        int gx=(int)Math.floor(x/SPACING),gz=(int)Math.floor(z/SPACING);Site best=null;double min=Double.MAX_VALUE;
        for(int dx=-1;dx<=1;dx++)for(int dz=-1;dz<=1;dz++){
            int cx=gx+dx,cz=gz+dz;long k=mix(seed^(long)cx*0x9E3779B97F4A7C15L^(long)cz*0xC2B2AE3D27D4EB4FL^0x564f4c43414e4fL);
            // About 35% of cells receive a volcano.
            if(unit(k)>0.35)continue;
            // Centres stay within the middle 40% of a cell, so sites in adjacent cells are at
            // least 0.6 cells apart.
            double sx=(cx+0.3+unit(mix(k))*0.4)*SPACING,sz=(cz+0.3+unit(mix(k+1))*0.4)*SPACING;
            Site s=new Site(k,sx,sz,260+unit(mix(k+2))*120,115+unit(mix(k+3))*75,unit(mix(k+4))<0.45,unit(mix(k+5))*Math.PI*2);
            double d=s.distance(x,z);
            // Keeps the nearest site whose extent covers the point and whose centre passes the
            // land test; null if none does.
            if(d<=s.extent()&&d<min&&land.test((int)sx,(int)sz)){best=s;min=d;}
        }
        return best;
    }

    /** The native height blended toward the volcano surface. */
    public static int targetHeight(Site s,int x,int z,int original){
        double w=s.weight(x,z);
        // With weight 0.5, native height 64 and volcano height 160, the result is 112.
        return (int)Math.round(original*(1-w)+s.height(x,z)*w);
    }

    /** Reshapes every column of the chunk that lies within a volcano. */
    public static void shape(ChunkAccess chunk,RegionalBiomeSource biomes,RandomState random){
        int minX=chunk.getPos().getMinBlockX(),minZ=chunk.getPos().getMinBlockZ();
        // The lookup is by chunk centre first; a site covering only part of the chunk may miss it.
        Site center=biomes.volcanoAt(minX+8,minZ+8,random.sampler());
        // If the chunk centre misses every volcano, probe the corners before giving up.
        int[][] probes={{0,0},{15,0},{0,15},{15,15}};
        Site site=center;
        if(site==null)for(int[] p:probes){site=biomes.volcanoAt(minX+p[0],minZ+p[1],random.sampler());if(site!=null)break;}
        if(site==null)return;
        BlockPos.MutableBlockPos pos=new BlockPos.MutableBlockPos();
        int max=chunk.getMaxY();
        // Heights are cached before any write so every column and every gradient window see the
        // native surface.
        int[][] oldHeights=new int[16][16];
        for(int dx=0;dx<16;dx++)for(int dz=0;dz<16;dz++)
            oldHeights[dx][dz]=chunk.getHeight(Heightmap.Types.OCEAN_FLOOR_WG,minX+dx,minZ+dz);
        for(int dx=0;dx<16;dx++)for(int dz=0;dz<16;dz++){
            int x=minX+dx,z=minZ+dz;
            site=biomes.volcanoAt(x,z,random.sampler());
            if(site==null)continue;
            // h includes lake and islands, ground excludes them; both stay at least 4 blocks under
            // the build limit.
            int old=oldHeights[dx][dz],h=Math.min(max-4,targetHeight(site,x,z,old));
            int ground=Math.min(max-4,(int)Math.round(old*(1-site.weight(x,z))+site.groundHeight(x,z)*site.weight(x,z)));
            // The biome is sampled at the new surface height, so volcanic biomes select basalt
            // materials.
            Holder<Biome> biome=biomes.getNoiseBiome(QuartPos.fromBlock(x),QuartPos.fromBlock(h),QuartPos.fromBlock(z),random.sampler());
            boolean highland=biome.is(Identifier.fromNamespaceAndPath("expandium","volcanic_highlands"));
            boolean basaltBiome=highland||biome.is(Identifier.fromNamespaceAndPath("expandium","volcanic_barrens"));
            BlockState material=basaltBiome?site.surfaceMaterial(x,z,ground):Blocks.STONE.defaultBlockState();
            boolean lake=site.lake(x,z),crust=lake&&site.lakeCrust(x,z);
            // A window of up to 7 columns, clamped to the chunk, measures the native slope.
            int left=Math.max(0,dx-3),right=Math.min(15,dx+3);
            int near=Math.max(0,dz-3),far=Math.min(15,dz+3);
            double nativeGradient=Math.hypot(
                    (double)(oldHeights[right][dz]-oldHeights[left][dz])/(right-left),
                    (double)(oldHeights[dx][far]-oldHeights[dx][near])/(far-near));
            double effectiveGradient=nativeGradient*(1-site.weight(x,z))
                    +site.slope(x,z)*site.weight(x,z);
            // The fertility check samples the base biome at quart height 40; an unnamed biome
            // yields the empty string and counts as infertile.
            boolean grass=basaltBiome&&!lake&&site.grass(x,z,effectiveGradient,(sx,sz)->{
                    String b=biomes.base.getNoiseBiome(QuartPos.fromBlock(sx),40,QuartPos.fromBlock(sz),
                            random.sampler()).unwrapKey().map(k->k.identifier().getPath()).orElse("");
                    return b.contains("forest")||b.contains("taiga")||b.contains("jungle")
                            ||b.contains("swamp")||b.contains("plains")||b.contains("savanna");});
            if(grass)material=Blocks.GRASS_BLOCK.defaultBlockState();
            VolcanoFlows.Sample flow=site.active()?VolcanoFlows.of(site).sample(x,z):null;
            boolean bed=flow!=null&&flow.bed(),bank=flow!=null&&flow.bank();
            boolean crack=site.hotCrack(x,z);
            // Writing spans the lower of both surfaces up to the higher one, so raised columns are
            // filled and lowered columns are cleared to air.
            int start=Math.max(chunk.getMinY()+5,Math.min(old-4,ground-6));int top=Math.max(old,h);
            for(int y=start;y<=top;y++){
                BlockState state;
                if(y>ground)state=Blocks.AIR.defaultBlockState();
                else state=basaltBiome&&highland?Blocks.BASALT.defaultBlockState():Blocks.STONE.defaultBlockState();
                // The top three ground layers take the surface material, or dirt under a grass
                // block.
                if(basaltBiome&&y<=ground&&y>=ground-2)
                    state=grass?(y==ground?Blocks.GRASS_BLOCK.defaultBlockState():Blocks.DIRT.defaultBlockState()):material;
                if(basaltBiome&&y<ground&&(material.is(Blocks.GRAVEL)||material.is(ExpandiumModBlocks.BLACK_SAND)))
                    state=Blocks.BASALT.defaultBlockState(); // loose surface blocks rest on basalt
                if(bank&&y>=ground-2&&y<=ground)state=Blocks.BASALT.defaultBlockState();
                if(crack&&y==ground)state=Blocks.MAGMA_BLOCK.defaultBlockState();
                // Channel beds replace the top three layers: lava or cooled basalt on top, magma
                // beneath.
                if(y>=ground-2&&y<=ground&&bed){
                    boolean cooled=flow.cooled();
                    state=y==ground?(cooled?Blocks.BASALT.defaultBlockState():Blocks.LAVA.defaultBlockState()):Blocks.MAGMA_BLOCK.defaultBlockState();
                    if(bed&&flow.cooled()&&y==ground&&noise(site.key()^0x4d5,x/6.0,z/6.0)>0.22)
                        state=Blocks.MAGMA_BLOCK.defaultBlockState(); // cooled crust is broken up by magma patches
                }
                // Lake columns get a two-layer magma floor, then lava or crust basalt up to the
                // lake surface.
                if(lake){
                    if(y>=ground-1&&y<=ground)state=Blocks.MAGMA_BLOCK.defaultBlockState();
                    if(y>ground&&y<=h)state=crust?Blocks.BASALT.defaultBlockState():Blocks.LAVA.defaultBlockState();
                }
                chunk.setBlockState(pos.set(x,y,z),state,0);
                // Surface lava is marked for post-processing so it receives fluid updates after
                // generation.
                if(y==h&&state.is(Blocks.LAVA))chunk.markPosForPostProcessing(pos);
            }
            // The chamber is an ellipsoid 32 blocks wide horizontally and 18 vertically, centred
            // at y=42, with a basalt shell where n lies between 1 and 1.17.
            double chamber=Math.pow((x-site.x())/32,2)+Math.pow((z-site.z())/32,2);
            double plume=Math.hypot(x-site.craterX(),z-site.craterZ());
            if(chamber<1)for(int y=24;y<=60;y++){
                double n=chamber+Math.pow((y-42)/18.0,2);
                if(n<1)chunk.setBlockState(pos.set(x,y,z),site.active()?Blocks.LAVA.defaultBlockState():Blocks.MAGMA_BLOCK.defaultBlockState(),0);
                else if(n<1.17)chunk.setBlockState(pos.set(x,y,z),Blocks.BASALT.defaultBlockState(),0);
            }
            // Active sites get a lava conduit within 5 blocks of the crater centre from y=42 to
            // the surface.
            if(plume<5&&site.active())for(int y=42;y<=h;y++)chunk.setBlockState(pos.set(x,y,z),Blocks.LAVA.defaultBlockState(),0);
        }
    }
    /**
     * Value noise: four hashed lattice corners blended with smoothstep weights and remapped to
     * [-1,1].
     */
    private static double noise(long key,double x,double z){
        int ix=(int)Math.floor(x),iz=(int)Math.floor(z);double tx=smooth(x-ix),tz=smooth(z-iz);
        double a=unit(mix(key^ix*0x9E3779B97F4A7C15L^iz*0xC2B2AE3D27D4EB4FL));
        double b=unit(mix(key^(ix+1)*0x9E3779B97F4A7C15L^iz*0xC2B2AE3D27D4EB4FL));
        double c=unit(mix(key^ix*0x9E3779B97F4A7C15L^(iz+1)*0xC2B2AE3D27D4EB4FL));
        double d=unit(mix(key^(ix+1)*0x9E3779B97F4A7C15L^(iz+1)*0xC2B2AE3D27D4EB4FL));
        return ((a+(b-a)*tx)*(1-tz)+(c+(d-c)*tx)*tz)*2-1;
    }
    private static double smooth(double t){t=Math.max(0,Math.min(1,t));return t*t*(3-2*t);}
    /**
     * Uses the top 53 bits for a uniform double in [0,1).
     */
    private static double unit(long x){return (x>>>11)*0x1.0p-53;}
    /**
     * A SplitMix64-style finalizer spreads nearby inputs into unrelated 64-bit outputs.
     */
    private static long mix(long x){x=(x^(x>>>30))*0xbf58476d1ce4e5b9L;x=(x^(x>>>27))*0x94d049bb133111ebL;return x^(x>>>31);}
}
